package callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import callbacks.PermissionCallback;

public final class BatteryReceiver extends BroadcastReceiver {
    public final int mode;
    public final PermissionCallback owner;

    public BatteryReceiver(int mode, PermissionCallback owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
