/*
 * Runnable that shows or hides one shared progress dialog that the back button cannot close.
 */
package ui;

import android.app.ProgressDialog;

import com.lanveria.activity.BaseActivity;

/**
 * Mode 0 shows the small progress dialog, mode 1 hides it.
 */
public final class LoadingTask implements Runnable {
    public static ProgressDialog progress;
    public final int mode;

    public LoadingTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 hides the dialog; hiding before any show does nothing.
        if (mode == 0) {
            // The dialog is built once and reused, so it stays bound to the activity of the first
            // show.
            if (progress == null) {
                progress = new ProgressDialog(BaseActivity.instance);
                progress.setCancelable(false);
            }
            progress.show();
        } else if (progress != null) {
            progress.dismiss();
        }
    }
}
