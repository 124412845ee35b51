/*
 * Keeps the dialog, the activity and the listener for one share. sharePhoto wraps a bitmap and
 * text as SharePhotoContent and shows it through the dialog, which must be a DialogBase.
 */
package support;

import android.graphics.Bitmap;

import base.DialogBase;

import content.SharePhotoContent;

import social.CallbackFactory;

/** The Facebook share dialog's state; its callback hands results to the latest listener. */
public final class ShareHolder implements CallbackFactory {
    public static ShareHolder instance;
    public final int mode;
    public Object activity;
    public Object listener;
    public Object dialog;
    public Object facebookCallback = this;
    public String bitmapPath;

    public ShareHolder(int mode) {
        this.mode = mode;
    }

    public void sharePhoto(Bitmap bitmap, String content) {
        ((DialogBase) dialog).show(new SharePhotoContent(bitmap, content));
    }

    /**
     * listener must already hold a CallbackFactory when a result arrives, or the cast fails.
     */
    @Override
    public void onSuccess(Object result) {
        ((CallbackFactory) listener).onSuccess(result);
    }

    @Override
    public void onCancel() {
        ((CallbackFactory) listener).onCancel();
    }
}
