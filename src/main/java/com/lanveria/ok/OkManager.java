/*
 * OK sign-in for Lua. A null result from SignIn.OK sends result 0; otherwise element 0 as the user
 * id and element 1 as the token go through signedIn.
 */
package com.lanveria.ok;

import com.lanveria.entity.luaManager.LuaCallManager;

import signin.SignIn;

/** OK sign-in; the result to Lua. */
public final class OkManager {
    private static OkManager instance;

    public static OkManager getInstance() {
        if (instance == null) {
            instance = new OkManager();
        }
        return instance;
    }

    public void login(int requestId) {
        String[] user = SignIn.OK.login();
        LuaCallManager.callLua(requestId, user == null ? "{\"result\":0}"
                : LuaCallManager.signedIn(user[0], user[1]));
    }
}
