/*
 * Copies an image file into shared pictures by inserting a MediaStore row named after the file and
 * streaming the file's bytes into that row. It then answers Lua under the given id. The instance
 * is created lazily on first getInstance.
 */
package photo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanveria.entity.luaManager.LuaCallManager;

import holder.ActivityHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Copies an image file into the device's pictures through MediaStore; Lua gets {"result":1} when
 * it was saved, {"result":0} otherwise.
 */
public final class PhotoSaver {
    private static PhotoSaver instance;

    public static PhotoSaver getInstance() {
        if (instance == null) {
            instance = new PhotoSaver();
        }
        return instance;
    }

    public void saveImage(int id, String filePath) {
        int result = 0;
        File file = new File(filePath);
        // A missing path or a directory skips the save, and Lua still gets result 0.
        if (file.isFile()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            // The MIME type is guessed from the extension; for example, photo_1.jpg gives
            // image/jpeg.
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
            // RELATIVE_PATH exists only from Android 10 (Q); earlier versions use MediaStore's
            // default place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            ContentResolver resolver = ActivityHolder.get().getContext().getContentResolver();
            try {
                // Any exception from the insert, from opening either stream or from the copy is
                // caught and leaves result 0.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Reached only after the whole copy finished and both streams closed.
                result = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LuaCallManager.callLua(id, "{\"result\":" + result + "}");
    }
}
