// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    // e: service connected, f: state changed, a: traffic stats; b, c, d: the other service
    // events, never reported by the stand-in.
    interface Callback {
        fun e(service: IShadowsocksService)
        fun b()
        fun c()
        fun d()
        fun f(state: BaseService.State)
        fun a(stats: TrafficStats)
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        BaseService.callbacks.add(callback)
        Handler(Looper.getMainLooper()).post { callback.e(object : IShadowsocksService {}) }
    }

    fun disconnect(context: Context) {
        callback?.let { BaseService.callbacks.remove(it) }
        callback = null
    }
}
