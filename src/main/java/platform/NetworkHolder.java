package platform;

import android.content.Context;

import network.NetState;

import support.ClientController;

public final class NetworkHolder {
    public static ClientController updateController;

    public static boolean hasClass(String name) {
        return false;
    }

    public static NetState getNetState(Context context) {
        return NetState.NONE;
    }

    public static void reportUserEvent(String json) {
    }
}
