// Stand-in for the Facebook SDK's dialog base.
package base;

import social.CallbackFactory;

public abstract class DialogBase {
    public void registerCallback(Object callbackManager, CallbackFactory callback) {
    }

    public void show(Object content) {
    }
}
