// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.bg

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }

    // Callbacks of the bound connections.
    internal val callbacks = LinkedHashSet<ShadowsocksConnection.Callback>()

    // Posted on the main looper, where the service's binder callbacks arrive.
    internal fun report(state: State) {
        Handler(Looper.getMainLooper()).post { callbacks.toList().forEach { it.stateChanged(state) } }
    }
}
