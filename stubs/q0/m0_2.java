// Stand-in for the database library's shared statement: one compiled statement reused while free.
package q0;

import t0.h_2;

public abstract class m0_2 {
    private final Database database;
    private h_2 shared;
    private boolean inUse;

    public m0_2(Database database) {
        this.database = database;
    }

    /** The statement's SQL. */
    protected abstract String createQuery();

    /** Acquires the statement. */
    public synchronized h_2 a() {
        if (inUse) {
            return new h_2(database.c.getWritableDatabase().compileStatement(createQuery()));
        }
        inUse = true;
        if (shared == null) {
            shared = new h_2(database.c.getWritableDatabase().compileStatement(createQuery()));
        }
        return shared;
    }

    /** Releases the statement. */
    public synchronized void c(h_2 statement) {
        statement.statement.clearBindings();
        if (statement == shared) {
            inUse = false;
        }
    }
}
