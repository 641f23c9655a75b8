package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * 存储心跳信息的类
 */
public final class HeartBeatController implements com.google.firebase.heartbeatinfo.HeartBeatController, i_2 {
    public final Provider<HeartBeatStorage> storeProvider;
    public final Set<HeartBeatConsumer> dependencies;
    public final Executor executor;
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final Context context;

    public HeartBeatController(Context context, String versionId, Set<HeartBeatConsumer> dependencies,
            Provider<UserAgentPublisher> userAgentProvider, Executor executor) {
        // Each get() builds a new HeartBeatStorage from the context and versionId.
        this.storeProvider = () -> new HeartBeatStorage(context, versionId);
        this.dependencies = dependencies;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public final Task<String> getHeartBeatsHeader() {
        // When isUserUnlocked(context) is false, this completes at once with an empty string and HeartBeatHeaderTask never
        // runs.
        if (!UserManagerCompat.isUserUnlocked(context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(executor, new HeartBeatHeaderTask(this));
    }

    public final Task<Void> registerHeartBeat() {
        // 没有依赖时不保存心跳
        if (dependencies.size() <= 0) {
            return Tasks.forResult(null);
        }
        // Same isUserUnlocked gate as getHeartBeatsHeader(); the store then runs on the executor.
        if (!UserManagerCompat.isUserUnlocked(context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(executor, new StorageTask(this, 0));
    }
}
