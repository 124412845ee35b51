package platform;

import android.content.Context;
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

    public static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static NetState getNetState(Context context) {
        return NetState.NONE;
    }

    /** Logs {"eventName": name, ...} to Firebase Analytics, the other keys as its params. */
    public static void reportUserEvent(String json) {
        try {
            JSONObject event = new JSONObject(json);
            String name = (String) event.remove("eventName");
            Bundle params = new Bundle();
            for (Iterator<String> keys = event.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.putString(key, event.getString(key));
            }
            FirebaseAnalytics.getInstance(ActivityHolder.get().getContext()).logEvent(name, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
