/*
 * Firebase component factory that builds a HeartBeatController from the container. It passes the
 * context, the FirebaseApp persistence key as version id, every registered HeartBeatConsumer, a
 * lazy UserAgentPublisher provider, and the executor stored under executorKey.
 */
package app.heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * 从组件容器创建 HeartBeatController
 */
public final class HeartBeatRegistrar implements ComponentFactory<Object> {
    /**
     * Key used to look up the executor the controller will run its header and storage tasks on.
     */
    public final Qualified<Executor> executorKey;

    public HeartBeatRegistrar(Qualified<Executor> executorKey) {
        this.executorKey = executorKey;
    }

    /**
     * Argument order must match the HeartBeatController constructor: context, version id, HeartBeatConsumer set,
     * user-agent provider, executor.
     */
    @Override
    public final Object create(ComponentContainer container) {
        // The consumer set may be empty, and in that case the controller's registerHeartBeat
        // returns without storing anything.
        return new HeartBeatController(
            container.get(Context.class),
            container.get(FirebaseApp.class).getPersistenceKey(),
            container.setOf(HeartBeatConsumer.class),
            container.getProvider(UserAgentPublisher.class),
            container.get(this.executorKey));
    }
}
