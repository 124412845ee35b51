// Stand-in for the Facebook SDK's share dialog.
package sharing;

import android.app.Activity;

import base.DialogBase;

public final class LinkShareDialog extends DialogBase {
    public LinkShareDialog(Activity activity) {
    }
}
