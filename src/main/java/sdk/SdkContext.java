package sdk;

import android.content.Context;

import holder.ActivityHolder;

public final class SdkContext {
    /** The application context the activity keeps in ActivityHolder. */
    public static Context getApplicationContext() {
        return ActivityHolder.get().getContext();
    }
}
