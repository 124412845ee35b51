/*
 * Gets the application context through ActivityHolder, which must already have its appContext set.
 */
package sdk;

import android.content.Context;

import holder.ActivityHolder;

public final class SdkContext {
    public static Context getApplicationContext() {
        return ActivityHolder.get().getContext().getApplicationContext();
    }
}
