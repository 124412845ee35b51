// Stand-in for the Play services task executors.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = Runnable::run;
}
