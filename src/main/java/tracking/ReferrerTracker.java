/*
 * Stores and reads one boolean flag in the Facebook app-event preferences file; the flag marks
 * that the install referrer check ran.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.SdkContext;

/**
 * Whether the install referrer has been checked, kept in the Facebook preferences.
 */
public final class ReferrerTracker {
    private static final String KEY = "is_referrer_updated";

    private static SharedPreferences prefs() {
        return SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but isReferrerChecked sees the new value at once.
     */
    public static void onReferrerChecked() {
        prefs().edit().putBoolean(KEY, true).apply();
    }

    public static boolean isReferrerChecked() {
        return prefs().getBoolean(KEY, false);
    }
}
