// Stand-in for the Facebook SDK's link content.
package content;

import android.net.Uri;

public final class ShareLinkContent {
    public final Uri contentUrl;

    public ShareLinkContent(ShareLinkContentBuilder builder) {
        contentUrl = builder.contentUrl;
    }
}
