// Stand-in for the Facebook SDK's game request content.
package content;

public final class ShareRequest {
    public ShareRequest(ShareRequestBuilder builder) {
    }
}
