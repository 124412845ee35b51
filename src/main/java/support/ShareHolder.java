package support;

import android.graphics.Bitmap;

public final class ShareHolder {
    public static ShareHolder instance;
    public final int mode;
    public Object activity;
    public Object listener;
    public Object dialog;
    public Object facebookCallback;
    public String bitmapPath;

    public ShareHolder(int mode) {
        this.mode = mode;
    }

    public void sharePhoto(Bitmap bitmap, String content) {
    }
}
