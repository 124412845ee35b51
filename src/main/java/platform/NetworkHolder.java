/*
 * Static helpers around platform services. They check whether a class is present, sort the active
 * network into a NetState, and forward JSON events from Lua to Firebase Analytics. getNetState
 * takes its context as an argument; reportUserEvent takes it from ActivityHolder.
 */
package platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import holder.ActivityHolder;

import java.util.Iterator;

import network.NetState;

import org.json.JSONException;
import org.json.JSONObject;

import support.ClientController;

public final class NetworkHolder {
    public static ClientController updateController;

    /** Whether the class is in this build. */
    public static boolean hasClass(String name) {
        try {
            // When the class is found, forName also initialises it, so its static initialisers
            // run.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static NetState getNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NONE.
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
            // Any other transport type, such as VPN or Bluetooth, maps to OTHER.
            default:
                return NetState.OTHER;
        }
    }

    /** Logs {"eventName": name, ...} to Firebase Analytics, the other keys as its params. */
    public static void reportUserEvent(String json) {
        try {
            JSONObject event = new JSONObject(json);
            // eventName is removed first so it is not also sent as a param; for example,
            // {"eventName":"win","level":3} logs win with level="3", since getString turns the
            // number into a string.
            String name = (String) event.remove("eventName");
            Bundle params = new Bundle();
            for (Iterator<String> keys = event.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.putString(key, event.getString(key));
            }
            FirebaseAnalytics.getInstance(ActivityHolder.get().getContext()).logEvent(name, params);
        } catch (JSONException e) {
            // Malformed JSON drops the event without logging anything.
            e.printStackTrace();
        }
    }
}
