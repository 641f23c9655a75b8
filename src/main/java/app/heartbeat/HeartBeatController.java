package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import m0.l_2;

/**
 * 存储心跳信息的类
 */
public final class HeartBeatController implements h_2, i_2 {
    public final s8.b_2<j_2> storeProvider;
    public final Set<g_2> dependencies;
    public final Executor executor;
    public final s8.b_2<y8.h_2> userAgentProvider;
    public final Context context;

    public HeartBeatController(Context context, String versionId, Set<g_2> dependencies,
            s8.b_2<y8.h_2> userAgentProvider, Executor executor) {
        // Each get() builds a new j_2 from the context and versionId.
        this.storeProvider = () -> new j_2(context, versionId);
        this.dependencies = dependencies;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public final j6.i_2<String> a() {
        // When l_2.a(context) is false, this completes at once with an empty string and c_2 never
        // runs.
        if (!l_2.a(context)) {
            return j6.l_2.e("");
        }
        return j6.l_2.c(executor, new c_2(this));
    }

    public final j6.i_2<Void> b() {
        // 没有依赖时不保存心跳
        if (dependencies.size() <= 0) {
            return j6.l_2.e(null);
        }
        // Same l_2.a gate as a(); the store then runs on the executor.
        if (!l_2.a(context)) {
            return j6.l_2.e(null);
        }
        return j6.l_2.c(executor, new StorageTask(this, 0));
    }
}
