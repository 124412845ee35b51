// Stand-in for the database library's statement, over SQLiteStatement.
package t0;

import android.database.sqlite.SQLiteStatement;

public final class h_2 {
    public final SQLiteStatement statement;

    public h_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void p(int index, long value) {
        statement.bindLong(index, value);
    }

    public void B(int index) {
        statement.bindNull(index);
    }

    public void o(int index, String value) {
        statement.bindString(index, value);
    }

    /** Runs an insert. */
    public long M() {
        return statement.executeInsert();
    }

    /** Runs an update or delete. */
    public int t() {
        return statement.executeUpdateDelete();
    }
}
