// Stand-in for the Facebook SDK's game request builder.
package content;

public final class ShareRequestBuilder {
    public String message;
    public String data;
}
