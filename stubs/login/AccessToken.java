// Stand-in for the Facebook SDK's access token.
package login;

public final class AccessToken {
    /** The signed-in user's token, or null. */
    public static AccessToken current;
    public final String userId;
    public final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
