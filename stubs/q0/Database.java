// Stand-in for the database library's base class, thin over android.database.sqlite. The members
// keep the one-letter names that the project's code calls.
package q0;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class Database {
    public final OpenHelper c;

    protected Database(Context context, String name, int version) {
        c = new OpenHelper(context, name, version, this);
    }

    /** Creates the schema in a new database. */
    protected abstract void createAllTables(SQLiteDatabase db);

    /** Checks the calling thread in the library; any thread may call here. */
    public void b() {
    }

    /** Begins a transaction. */
    public void c() {
        c.getWritableDatabase().beginTransaction();
    }

    /** Ends the transaction. */
    public void g() {
        c.getWritableDatabase().endTransaction();
    }

    public Cursor n(k0_2 query) {
        return c.getWritableDatabase().rawQuery(query.n, query.arguments());
    }

    public static final class OpenHelper extends SQLiteOpenHelper {
        private final Database owner;

        OpenHelper(Context context, String name, int version, Database owner) {
            super(context, name, null, version);
            this.owner = owner;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            owner.createAllTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public Writable J() {
            return new Writable(getWritableDatabase());
        }
    }

    public static final class Writable {
        public final SQLiteDatabase db;

        Writable(SQLiteDatabase db) {
            this.db = db;
        }

        /** Marks the transaction successful. */
        public void s() {
            db.setTransactionSuccessful();
        }
    }
}
