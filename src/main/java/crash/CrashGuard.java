package crash;

public final class CrashGuard {
    public static boolean isCrashing(Object owner) {
        return false;
    }

    public static void handle(Throwable e, Object owner) {
    }
}
