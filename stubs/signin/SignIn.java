// Stand-in for the LINE, VK and OK sign-in SDKs: with none of them here a sign-in is cancelled,
// unless a test sets the next user.
package signin;

public final class SignIn {
    public static final SignIn LINE = new SignIn();
    public static final SignIn VK = new SignIn();
    public static final SignIn OK = new SignIn();
    /** Set by a test: the {userId, token} the next sign-in gives (null: cancelled). */
    public String[] next;
    /** The signed-in {userId, token}, or null. */
    public String[] user;

    /** The user signed in, or null when cancelled. */
    public String[] login() {
        if (next != null) {
            user = next;
            next = null;
            return user;
        }
        return null;
    }

    public void logout() {
        user = null;
    }
}
