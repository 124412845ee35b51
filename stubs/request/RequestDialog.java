// Stand-in for the Facebook SDK's game request dialog.
package request;

import android.app.Activity;

import base.DialogBase;

public final class RequestDialog extends DialogBase {
    public RequestDialog(Activity activity) {
    }
}
