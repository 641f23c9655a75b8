// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    // b, c, d: the other service events, never reported by the stand-in.
    interface Callback {
        fun onServiceConnected(service: IShadowsocksService)
        fun b()
        fun c()
        fun d()
        fun stateChanged(state: BaseService.State)
        fun trafficUpdated(stats: TrafficStats)
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        BaseService.callbacks.add(callback)
        Handler(Looper.getMainLooper()).post { callback.onServiceConnected(object : IShadowsocksService {}) }
    }

    fun disconnect(context: Context) {
        callback?.let { BaseService.callbacks.remove(it) }
        callback = null
    }
}
