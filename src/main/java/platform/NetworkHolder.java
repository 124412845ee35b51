package platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import network.NetState;

import support.ClientController;

public final class NetworkHolder {
    public static ClientController updateController;

    /** Whether the class is in this build. */
    public static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static NetState getNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetState.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetState.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetState.ETHERNET;
            default:
                return NetState.OTHER;
        }
    }

    public static void reportUserEvent(String json) {
    }
}
