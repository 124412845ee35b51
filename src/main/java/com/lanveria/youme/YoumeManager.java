/*
 * Parses Lua's JSON and passes the cmd name, together with the whole object, to VoiceService.call.
 * Malformed JSON or a missing cmd is printed and dropped, and no reply goes back to Lua.
 */
package com.lanveria.youme;

import org.json.JSONException;
import org.json.JSONObject;

import voice.VoiceService;

/** Voice chat: hands Lua's {"cmd": name, ...} commands to the voice service. */
public final class YoumeManager {
    private static YoumeManager instance;

    public static YoumeManager getInstance() {
        if (instance == null) {
            instance = new YoumeManager();
        }
        return instance;
    }

    public void onLuaCall(String json) {
        try {
            JSONObject command = new JSONObject(json);
            VoiceService.call(command.getString("cmd"), command);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
