package photo;

import android.content.Intent;

public final class PhotoPickerState {
    private static PhotoPickerState instance;
    public static int pickRequestCode = 201;
    public boolean needCrop;
    public int callbackId;

    public static PhotoPickerState getInstance() {
        if (instance == null) {
            instance = new PhotoPickerState();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
