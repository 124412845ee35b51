// Stand-in for Room's pooled query: SQL text, argument count and bound values.
package androidx.room;

import java.util.TreeMap;

public final class RoomSQLiteQuery {
    public static final TreeMap<Integer, RoomSQLiteQuery> queryPool = new TreeMap<>();
    public String query;
    public int argCount;
    /**
     * Fixed at 16 slots with slot 0 unused, so an index past 15 throws; Room sizes its binding
     * arrays from the query's capacity.
     */
    private final Object[] values = new Object[16];

    public void bindLong(int index, long value) {
        values[index] = value;
    }

    public void bindNull(int index) {
        values[index] = null;
    }

    public void bindString(int index, String value) {
        values[index] = value;
    }

    String[] arguments() {
        String[] args = new String[argCount];
        for (int i = 0; i < argCount; i++) {
            args[i] = values[i + 1] == null ? null : values[i + 1].toString();
        }
        return args;
    }

    /** Returns this query to the pool. */
    public void release() {
        synchronized (queryPool) {
            java.util.Arrays.fill(values, null);
            queryPool.put(values.length, this);
        }
    }
}
