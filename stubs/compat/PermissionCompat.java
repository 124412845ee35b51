// Stand-in for the support library's permission helpers.
package compat;

import android.app.Activity;
import android.content.Context;

public final class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Calls Context.checkSelfPermission, which needs API 23, unlike the support helper, which
        // also works on older versions.
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
