// Stand-in for Firebase Analytics.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setUserId(String id) {
    }
}
