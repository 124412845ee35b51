// Stand-in for Room's cursor helper.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    /** The column's index, or an exception when the cursor has no such column. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
