package guid;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import holder.ActivityHolder;

import java.io.File;
import java.nio.file.Files;

/**
 * The guest guid: the one loaded at start and the file that saveGuid writes.
 */
public final class GuidHolder {
    public static String savedGuid;
    public static String guidDir = ".guid";

    /** The guid file's content, or "" when there is none. */
    public static String readGuid() {
        Context context = ActivityHolder.get().getContext();
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : new File(context.getExternalCacheDir(), guidDir);
        try {
            return new String(Files.readAllBytes(new File(dir, "guid").toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
