// Stand-in for the Facebook SDK's game request content.
package content;

public final class ShareRequest {
    public final String message;
    public final String data;

    public ShareRequest(ShareRequestBuilder builder) {
        message = builder.message;
        data = builder.data;
    }
}
