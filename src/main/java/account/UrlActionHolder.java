package account;

/**
 * The url the app was launched with, handed to Lua once.
 */
public final class UrlActionHolder {
    private static final UrlActionHolder INSTANCE = new UrlActionHolder();
    public String url;

    public static UrlActionHolder get() {
        return INSTANCE;
    }
}
