package work;

public final class UpdateListener {
    public final int requestId;

    public UpdateListener(int requestId) {
        this.requestId = requestId;
    }
}
