package photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.entity.luaManager.LuaCallManager;

import holder.ActivityHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The picture of pickPhoto (the picker's image) or takePhoto (the camera app's picture): saved to a
 * file, cropped to a centred square when needCrop, its path to Lua callbackId ("" when there is
 * none) and kept in path for upLoadImage.
 */
public final class PhotoPickerState {
    private static PhotoPickerState instance;
    public static int pickRequestCode = 201;
    public static int takeRequestCode = 202;
    public boolean needCrop;
    public int callbackId;
    public String path;

    public static PhotoPickerState getInstance() {
        if (instance == null) {
            instance = new PhotoPickerState();
        }
        return instance;
    }

    /** Sets needCrop from the param's "needCrop"; a missing key or bad JSON gives true. */
    public void readNeedCrop(String param) {
        // Reset before parsing, so a bad JSON or a missing key gives true rather than the previous
        // call's value.
        needCrop = true;//默认选择后显示裁剪
        try {
            JSONObject jsonObject = new JSONObject(param);
            needCrop = jsonObject.optBoolean("needCrop", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pickRequestCode && requestCode != takeRequestCode) {
            return;
        }
        String result = "";
        if (resultCode == Activity.RESULT_OK && data != null) {
            Context context = ActivityHolder.get().getContext();
            try {
                Bitmap bitmap;
                if (requestCode == pickRequestCode) {
                    try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = data.getParcelableExtra("data");
                }
                if (needCrop) {
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
                }
                File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                path = result = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LuaCallManager.callLua(callbackId, result);
    }
}
