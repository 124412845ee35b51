// Stand-in for the Play services task: already complete with its result.
package tasks;

import java.util.concurrent.Executor;

public class Task {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public Task addListener(Executor executor, OnCompleteListener listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }
}
