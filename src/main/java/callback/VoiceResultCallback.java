package callback;

import com.lanveria.luaCall.LuaCall;

public final class VoiceResultCallback {
    public final int requestId;
    public final LuaCall owner;

    public VoiceResultCallback(int requestId, LuaCall owner) {
        this.requestId = requestId;
        this.owner = owner;
    }
}
