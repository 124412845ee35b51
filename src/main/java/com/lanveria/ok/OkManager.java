package com.lanveria.ok;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;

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
                : "{\"result\":1,\"userId\":" + JSONObject.quote(user[0]) + ",\"token\":" + JSONObject.quote(user[1]) + "}");
    }
}
