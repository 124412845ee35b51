// Stand-in for the Play services task.
package tasks;

import java.util.concurrent.Executor;

public class Task {
    public Task addListener(Executor executor, Object listener) {
        return this;
    }
}
