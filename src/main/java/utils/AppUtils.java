package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import holder.ActivityHolder;

/**
 * App facts from the manifest, and the system actions handlers share.
 */
public final class AppUtils {
    public static String getVersionName() {
        Context context = ActivityHolder.get().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The channel number and key from the manifest meta-data. */
    public static String[] getChannelInfo() throws PackageManager.NameNotFoundException {
        Context context = ActivityHolder.get().getContext();
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return new String[]{String.valueOf(meta.get("CHANNEL_NO")), String.valueOf(meta.get("CHANNEL_KEY"))};
    }

    /** Asks the engine's layout for a new layout pass. */
    public static void refresh() {
    }

    public static boolean share(int contentType, String content) {
        return false;
    }

    public static void openGooglePlay(String data) {
    }
}
