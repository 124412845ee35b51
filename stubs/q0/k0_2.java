// Stand-in for the database library's pooled query: SQL text (n), argument count (u) and bound values.
package q0;

import java.util.TreeMap;

public final class k0_2 {
    public static final TreeMap<Integer, k0_2> v = new TreeMap<>();
    public String n;
    public int u;
    private final Object[] values = new Object[16];

    public void p(int index, long value) {
        values[index] = value;
    }

    public void B(int index) {
        values[index] = null;
    }

    public void o(int index, String value) {
        values[index] = value;
    }

    String[] arguments() {
        String[] args = new String[u];
        for (int i = 0; i < u; i++) {
            args[i] = values[i + 1] == null ? null : values[i + 1].toString();
        }
        return args;
    }

    /** Returns this query to the pool. */
    public void U() {
        synchronized (v) {
            java.util.Arrays.fill(values, null);
            v.put(values.length, this);
        }
    }
}
