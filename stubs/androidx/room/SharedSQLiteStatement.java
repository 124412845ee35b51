// Stand-in for Room's shared statement: one compiled statement reused while free.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private SupportSQLiteStatement shared;
    private boolean inUse;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The statement's SQL. */
    protected abstract String createQuery();

    /**
     * Makes no main-thread check, unlike Room's acquire, which by default throws on the main
     * thread.
     */
    public synchronized SupportSQLiteStatement acquire() {
        if (inUse) {
            return new SupportSQLiteStatement(database.openHelper.getWritableDatabase().compileStatement(createQuery()));
        }
        inUse = true;
        if (shared == null) {
            shared = new SupportSQLiteStatement(database.openHelper.getWritableDatabase().compileStatement(createQuery()));
        }
        return shared;
    }

    public synchronized void release(SupportSQLiteStatement statement) {
        statement.statement.clearBindings();
        if (statement == shared) {
            inUse = false;
        }
    }
}
