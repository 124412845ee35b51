// Stand-in for Firebase Analytics: keeps and prints what it gets.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    /** Every event, in order, as {name, params}. */
    public final List<Object[]> events = new ArrayList<>();
    public String userId;

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void setUserId(String id) {
        System.out.println("analytics user " + id);
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        System.out.println("analytics event " + name + " " + params);
        events.add(new Object[]{name, params});
    }
}
