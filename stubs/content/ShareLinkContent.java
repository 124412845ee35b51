// Stand-in for the Facebook SDK's link content.
package content;

public final class ShareLinkContent {
    public ShareLinkContent(ShareLinkContentBuilder builder) {
    }
}
