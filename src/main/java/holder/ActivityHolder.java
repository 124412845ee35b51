package holder;

import android.content.Context;

import login.LoginManager;

/**
 * Holds the running activity and the application context. Mode 8 is the Facebook sign-out role.
 */
public final class ActivityHolder {
    public static ActivityHolder instance;
    public static ActivityHolder logoutInstance;
    public final int mode;
    public Object activity;
    public Object appContext;

    public ActivityHolder(int mode) {
        this.mode = mode;
    }

    public static synchronized ActivityHolder get() {
        if (instance == null) {
            instance = new ActivityHolder(0);
        }
        return instance;
    }

    public static ActivityHolder getInstance() {
        return get();
    }

    public Context getContext() {
        return (Context) appContext;
    }

    /** Mode 8: signs the current Facebook user out. */
    public void logout() {
        LoginManager.getInstance().logOut();
    }
}
