// Stand-in for Firebase Crashlytics: keeps and prints what it gets.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    public final Map<String, Object> keys = new HashMap<>();
    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, Object value) {
        System.out.println("crashlytics key " + key + "=" + value);
        keys.put(key, value);
    }

    public void log(String message) {
        System.out.println("crashlytics log " + message);
        logs.add(message);
    }

    /**
     * Stores any throwable, null included, unlike Crashlytics, which ignores a null one.
     */
    public void recordException(Throwable throwable) {
        System.out.println("crashlytics exception " + throwable);
        exceptions.add(throwable);
    }

    public void setUserId(String id) {
        System.out.println("crashlytics user " + id);
        userId = id;
    }
}
