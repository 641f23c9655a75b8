package app.heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

import w7.y_2;
import w7.z_2;

/**
 * 从组件容器创建 HeartBeatController
 */
public final class HeartBeatRegistrar implements w7.e_2 {
    public final y_2 executorKey;

    public HeartBeatRegistrar(y_2 executorKey) {
        this.executorKey = executorKey;
    }

    /**
     * Argument order must match the HeartBeatController constructor: context, version id, g_2 set,
     * user-agent provider, executor.
     */
    @Override
    public final Object c(w7.c_2 components) {
        z_2 container = (z_2) components;
        return new HeartBeatController(
            container.a(Context.class),
            container.a(o7.e_2.class).d(),
            container.h(g_2.class),
            container.c(y8.h_2.class),
            (Executor) container.e(this.executorKey));
    }
}
