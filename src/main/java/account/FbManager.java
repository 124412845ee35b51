/*
 * Keeps one lazily created FbManager and a shared callback manager. login registers the callback
 * before starting the Facebook login for public_profile, so the callback is in place when the
 * result arrives.
 */
package account;

import android.app.Activity;

import holder.ActivityHolder;

import java.util.Collections;

import login.LoginManager;

import social.CallbackManager;

/** Facebook sign-in over the running activity. */
public final class FbManager {
    private static FbManager instance;
    public static Object callbackManager;
    public Object activity;

    public static FbManager get() {
        if (instance == null) {
            instance = new FbManager();
            callbackManager = new CallbackManager();
        }
        // This runs on every call, not only the first, so activity always follows the one last
        // stored in ActivityHolder.
        instance.activity = ActivityHolder.get().activity;
        return instance;
    }

    public static void login(FbCallback callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        LoginManager.getInstance().logIn((Activity) get().activity, Collections.singletonList("public_profile"));
    }
}
