/*
 * Substring test on any CharSequence pair; text must be non-null.
 */
package text;

public final class Strings {
    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }
}
