// Stand-in for Room's database base class, thin over android.database.sqlite.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class RoomDatabase {
    public final OpenHelper openHelper;

    protected RoomDatabase(Context context, String name, int version) {
        openHelper = new OpenHelper(context, name, version, this);
    }

    /** Creates the schema in a new database. */
    protected abstract void createAllTables(SQLiteDatabase db);

    /** Room checks here that no suspending transaction is open; this stand-in has none. */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public Cursor query(RoomSQLiteQuery query) {
        return openHelper.getWritableDatabase().rawQuery(query.query, query.arguments());
    }

    public static final class OpenHelper extends SQLiteOpenHelper {
        private final RoomDatabase owner;

        OpenHelper(Context context, String name, int version, RoomDatabase owner) {
            super(context, name, null, version);
            this.owner = owner;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            owner.createAllTables(db);
        }

        /**
         * Nothing is done on a version change, unlike Room, which runs the given migrations or
         * throws when one is missing and no fallback is set.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
