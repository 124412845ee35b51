package invite;

import social.CallbackFactory;

/** The Facebook invite's state; its callback hands results to the latest listener. */
public final class InviteHolder implements CallbackFactory {
    public static InviteHolder instance;
    public final int mode;
    public Object activity;
    public Object listener;
    public Object facebookCallback = this;

    public InviteHolder(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        ((CallbackFactory) listener).onSuccess(result);
    }

    @Override
    public void onCancel() {
        ((CallbackFactory) listener).onCancel();
    }
}
