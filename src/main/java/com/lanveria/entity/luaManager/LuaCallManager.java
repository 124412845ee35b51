package com.lanveria.entity.luaManager;

import com.lanveria.luaCall.LuaCall;

import java.lang.reflect.InvocationTargetException;

import org.cocos2dx.lib.LuaBridge;
import org.json.JSONObject;

/**
 * The bridge between the engine's Lua and the Java handlers of luaCall.
 */
public class LuaCallManager {
    public static LuaCallManager instance;
    public static LuaCall luaCall;

    /** Hands a reply to the Lua side under the request id. */
    public static void callLua(int id, String data) {
        LuaBridge.reply(id, data);
    }

    /** The answer to a sign-in that succeeded: result 1 with the user's id and token. */
    public static String signedIn(String userId, String token) {
        return "{\"result\":1,\"userId\":" + JSONObject.quote(userId) + ",\"token\":" + JSONObject.quote(token) + "}";
    }

    /** The entry the engine's Lua calls: runs the public (int, String) handler of that name. */
    public static void callJava(String method, int requestId, String data) {
        try {
            luaCall.getClass().getMethod(method, int.class, String.class).invoke(luaCall, requestId, data);
        } catch (NoSuchMethodException e) {
            System.err.println("LuaCallManager: no handler named " + method);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
