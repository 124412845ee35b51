/*
 * Runnable that either puts text on the clipboard or shows it as a short toast, with
 * BaseActivity.instance as the context.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.lanveria.activity.BaseActivity;

/**
 * Mode 0 copies the text to the clipboard, mode 1 shows it as a toast.
 */
public final class ToastTask implements Runnable {
    public final String text;
    public final int mode;

    public ToastTask(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 shows a toast.
        if (mode == 0) {
            ClipboardManager cm = (ClipboardManager) BaseActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is "text", and the copy replaces any clip that was there before.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        } else {
            Toast.makeText(BaseActivity.instance, text, Toast.LENGTH_SHORT).show();
        }
    }
}
