package callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import callbacks.PermissionCallback;

import com.lanveria.entity.luaManager.LuaCallManager;

/**
 * Mode 2, the battery monitor that owner keeps while open: each battery change gives Lua the
 * level in percent, {"level":80}, under LUA_ID.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    /** The Lua side's fixed listener for battery levels. */
    public static final int LUA_ID = -12;
    public final int mode;
    public final PermissionCallback owner;

    public BatteryReceiver(int mode, PermissionCallback owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        LuaCallManager.callLua(LUA_ID, "{\"level\":" + level * 100 / scale + "}");
    }
}
