/*
 * Holds the Lua request id of one voice permission check. onResult builds a two-key JSON object
 * and hands it to Lua under that id.
 */
package callback;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.luaCall.LuaCall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers Lua's checkVoicePermission: isPermit, and isFirst when the user was just asked.
 */
public final class VoiceResultCallback {
    public final int requestId;
    public final LuaCall owner;

    public VoiceResultCallback(int requestId, LuaCall owner) {
        this.requestId = requestId;
        this.owner = owner;
    }

    public void onResult(boolean isPermit, boolean isFirst) {
        JSONObject json = new JSONObject();
        // A JSON failure is only printed. The reply below is sent either way, so Lua always gets
        // an answer to the request.
        try {
            json.put("isPermit", isPermit);
            json.put("isFirst", isFirst);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(requestId, json.toString());
    }
}
