package work;

import xml.XmlParseParams;

public final class XmlParseRunner implements Runnable {
    public final int mode;
    public final XmlParseParams params;

    public XmlParseRunner(int mode, XmlParseParams params) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public void run() {
    }
}
