package com.lanveria.entity.luaManager;

import com.lanveria.luaCall.LuaCall;

import java.lang.reflect.InvocationTargetException;

import org.cocos2dx.lib.LuaBridge;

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
