package guard;

public final class Guard {
    public static void ensureNotNull(Object value) {
    }
}
