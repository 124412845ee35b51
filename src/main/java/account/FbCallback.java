package account;

public final class FbCallback {
    public final FbManager manager;
    public final int requestId;
    public final int mode;

    public FbCallback(FbManager manager, int requestId, int mode) {
        this.manager = manager;
        this.requestId = requestId;
        this.mode = mode;
    }
}
