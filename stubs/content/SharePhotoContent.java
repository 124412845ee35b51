// Stand-in for the Facebook SDK's photo content.
package content;

import android.graphics.Bitmap;

public final class SharePhotoContent {
    public final Bitmap bitmap;
    public final String caption;

    public SharePhotoContent(Bitmap bitmap, String caption) {
        this.bitmap = bitmap;
        this.caption = caption;
    }
}
