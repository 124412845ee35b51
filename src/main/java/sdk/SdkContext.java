package sdk;

import android.content.Context;

public final class SdkContext {
    public static Context getApplicationContext() {
        return null;
    }
}
