// Stand-in for the Facebook SDK's dialog base: with no Facebook here, what is shown is kept and
// cancelled, unless a test sets the next result.
package base;

import social.CallbackFactory;

public abstract class DialogBase {
    /** The content last shown. */
    public static Object shown;
    /** Set by a test: the result the next show gives (null: cancelled). */
    public static Object nextResult;
    private CallbackFactory callback;

    public void registerCallback(Object callbackManager, CallbackFactory callback) {
        this.callback = callback;
    }

    public void show(Object content) {
        shown = content;
        Object result = nextResult;
        nextResult = null;
        if (result == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(result);
        }
    }
}
