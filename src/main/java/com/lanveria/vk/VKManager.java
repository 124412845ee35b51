/*
 * VK sign-in for Lua. A null result from SignIn.VK sends result 0; otherwise element 0 as the user
 * id and element 1 as the token go through signedIn.
 */
package com.lanveria.vk;

import com.lanveria.entity.luaManager.LuaCallManager;

import signin.SignIn;

/** VK sign-in; the result to Lua. */
public final class VKManager {
    private static VKManager sInstance;

    public static VKManager getsInstance() {
        if (sInstance == null) {
            sInstance = new VKManager();
        }
        return sInstance;
    }

    public void login(int requestId) {
        String[] user = SignIn.VK.login();
        LuaCallManager.callLua(requestId, user == null ? "{\"result\":0}"
                : LuaCallManager.signedIn(user[0], user[1]));
    }
}
