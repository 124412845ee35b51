/*
 * Holds a fetch url, a Lua reply id and a mode that is fixed at construction.
 */
package xml;

public final class XmlParseParams {
    public final int mode;
    public String url;
    public int requestId;

    public XmlParseParams(int mode) {
        this.mode = mode;
    }
}
