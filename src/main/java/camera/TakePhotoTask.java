package camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.lanveria.luaCall.LuaCommutication;

import holder.ActivityHolder;

import photo.PhotoPickerState;

/**
 * Run once the camera permission is granted: starts the camera app. PhotoPickerState saves the
 * picture it returns and answers Lua id with the file's path.
 */
public final class TakePhotoTask implements Runnable {
    public final LuaCommutication owner;
    public final int id;
    public final String param;

    public TakePhotoTask(LuaCommutication owner, int id, String param) {
        this.owner = owner;
        this.id = id;
        this.param = param;
    }

    @Override
    public void run() {
        PhotoPickerState state = PhotoPickerState.getInstance();
        state.readNeedCrop(param);
        state.callbackId = id;
        Activity activity = (Activity) ActivityHolder.get().activity;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PhotoPickerState.takeRequestCode);
    }
}
