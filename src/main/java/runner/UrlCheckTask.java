package runner;

import network.NetCheckParams;

public final class UrlCheckTask implements Runnable {
    public final int mode;
    public final NetCheckParams params;
    public final String url;

    public UrlCheckTask(int mode, NetCheckParams params, String url) {
        this.mode = mode;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
    }
}
