package account;

public final class FbManager {
    private static FbManager instance;
    public static Object callbackManager;
    public Object activity;

    public static FbManager get() {
        if (instance == null) {
            instance = new FbManager();
        }
        return instance;
    }

    public static void login(FbCallback callback) {
    }
}
