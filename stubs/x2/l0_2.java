// Stand-in for the database library's cursor helper.
package x2;

import android.database.Cursor;

public final class l0_2 {
    /** The column's index, or an exception when the cursor has no such column. */
    public static int g(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
