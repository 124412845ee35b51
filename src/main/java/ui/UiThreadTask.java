package ui;

import com.lanveria.luaCall.LuaCommutication;

import holder.ActivityHolder;

/**
 * A posted task. Mode 11 signs the owner (the ActivityHolder of mode 8) out of Facebook; mode 12
 * runs the owner's (LuaCommutication) phone permission check.
 */
public final class UiThreadTask implements Runnable {
    public final int mode;
    public final Object owner;

    public UiThreadTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 11:
                ((ActivityHolder) owner).logout();
                return;
            default:
                ((LuaCommutication) owner).checkReadPhonePermission(0, "");
        }
    }
}
