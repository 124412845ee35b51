/*
 * Turns a Facebook outcome into one Lua reply under requestId. On success it sends result 1,
 * except in mode 0, where it sends the signed-in user id and token. On cancel it sends result 0.
 */
package account;

import com.lanveria.entity.luaManager.LuaCallManager;

import login.AccessToken;

import social.CallbackFactory;

/** A Facebook result to Lua: mode 0 login (with the user and token), 1 share, 2 invite. */
public final class FbCallback implements CallbackFactory {
    public final FbManager manager;
    public final int requestId;
    public final int mode;

    public FbCallback(FbManager manager, int requestId, int mode) {
        this.manager = manager;
        this.requestId = requestId;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        // This is the reply for modes other than 0. In mode 0 the result must be an AccessToken,
        // or the cast throws ClassCastException.
        String data = "{\"result\":1}";
        if (mode == 0) {
            AccessToken token = (AccessToken) result;
            data = LuaCallManager.signedIn(token.userId, token.token);
        }
        LuaCallManager.callLua(requestId, data);
    }

    @Override
    public void onCancel() {
        LuaCallManager.callLua(requestId, "{\"result\":0}");
    }
}
