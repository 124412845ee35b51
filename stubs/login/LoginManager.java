// Stand-in for the Facebook SDK's login manager: with no Facebook here a login is cancelled,
// unless a test sets the next token.
package login;

import android.app.Activity;

import java.util.Collection;

import social.CallbackFactory;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    /** Set by a test: the token the next login gives (null: cancelled). */
    public static AccessToken next;
    private CallbackFactory callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(Object callbackManager, CallbackFactory callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        if (next == null) {
            callback.onCancel();
            return;
        }
        AccessToken.current = next;
        next = null;
        callback.onSuccess(AccessToken.current);
    }

    public void logOut() {
        AccessToken.current = null;
    }
}
