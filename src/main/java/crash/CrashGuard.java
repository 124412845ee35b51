package crash;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers the objects whose code threw, so that their code is skipped from then on.
 */
public final class CrashGuard {
    private static final Set<Object> crashed = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized boolean isCrashing(Object owner) {
        return crashed.contains(owner);
    }

    public static synchronized void handle(Throwable e, Object owner) {
        e.printStackTrace();
        crashed.add(owner);
    }
}
