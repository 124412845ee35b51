/*
 * One shared cached thread pool, created eagerly at class load; get and getInstance both return
 * the same holder.
 */
package executor;

import java.util.concurrent.Executors;

/**
 * The one executor that background handlers share.
 */
public final class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public final Object executor = Executors.newCachedThreadPool();

    public static ExecutorHolder get() {
        return INSTANCE;
    }

    public static ExecutorHolder getInstance() {
        return get();
    }
}
