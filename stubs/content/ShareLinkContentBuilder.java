// Stand-in for the Facebook SDK's link content builder.
package content;

import android.net.Uri;

public final class ShareLinkContentBuilder {
    public Uri contentUrl;
}
