/*
 * Fails fast with a NullPointerException when a required reference is null.
 */
package guard;

public final class Guard {
    public static void ensureNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
