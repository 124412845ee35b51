package resources;

import android.content.Context;

import holder.ActivityHolder;

import org.json.JSONObject;

/**
 * Strings that Lua hands over with initString, with the app's string resources behind them.
 */
public final class StringResources {
    public static JSONObject info;

    public static String getString(String key) {
        if (info != null && info.has(key)) {
            return info.optString(key);
        }
        Context context = ActivityHolder.get().getContext();
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
