// Stand-in for the analytics SDK's shared background executor: one worker thread, tasks in order.
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static Executor executor() {
        return executor;
    }
}
