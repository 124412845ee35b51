package invite;

public final class InviteHolder {
    public static InviteHolder instance;
    public final int mode;
    public Object activity;
    public Object listener;
    public Object facebookCallback;

    public InviteHolder(int mode) {
        this.mode = mode;
    }
}
