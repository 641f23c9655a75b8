/*
 * Singleton that receives Shadowsocks service callbacks, tracks whether the link is up and when it
 * came up, and forwards Connected, Stopped or Idle to a single StateListener. Only stateChanged
 * does any work; every other callback is a no-op. connected and server together back getClientIp,
 * while sessionActive decides whether a disconnect duration gets logged. clearSession and exitApp
 * both stop the service, and exitApp also finishes the tracked activities and ends the process.
 */
package app.ads

import android.os.Bundle
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsServer
import kotlinx.coroutines.Job
import prefsstore.PreferenceStore
import kotlin.system.exitProcess

/**
 * 链路状态，全局单例，接收服务连接的状态回调。
 * 状态改变后通知 StateListener。
 */

object LinkStateManager : ShadowsocksConnection.Callback {
    val serviceConnection = ShadowsocksConnection()
    /**
     * Millis at the last Connected state; it is reset to 0 on Stopped and feeds the disconnect
     * duration.
     */
    private var connectTime = 0L
    /**
     * Must be non-null before a Connected state arrives and for as long as connected is true,
     * because both of those paths dereference it with !!.
     */
    var server: TsServer? = null

    var backgroundTimeout: Job? = null

    var useDefaultServer: Boolean = true

    // 链路连接状态回调
    var listener: StateListener? = null

    // 链路状态变化监听
    interface StateListener {
        fun onStateChanged(state: BaseService.State)
    }

    override fun onServiceConnected(service: IShadowsocksService) = Unit

    override fun b() = Unit

    /**
     * Written only by stateChanged; getClientIp reads it to choose between the server IP and the
     * cached one.
     */
    var connected = false

    // 标记会话是否有效，断开时据此上报连接时长
    var sessionActive = false

    override fun c() = Unit

    override fun d() = Unit

    override fun stateChanged(state: BaseService.State) {
        // Only Connected and Stopped trigger any action; every other state is ignored.
        when (state) {
            BaseService.State.Connected -> {
                connected = true
                connectTime = System.currentTimeMillis()
                FirebaseConfigHelper.logEvent("tide_link2", Bundle().apply {
                    putString("rot", server!!.ip)
                })
                // 连接成功后通知界面
                listener?.onStateChanged(BaseService.State.Connected)
            }
            BaseService.State.Stopped -> {
                connected = false
                if (sessionActive) {
                    FirebaseConfigHelper.logEvent("tide_disLink", Bundle().apply {
                        // Duration in ms since connectTime; for example, connecting at 1000 and
                        // stopping at 61000 logs "60000".
                        putString("duration", (System.currentTimeMillis() - connectTime).toString())
                    })
                }
                // While the app is in the background, the listener is told Idle instead of
                // Stopped.
                if (AppLifecycleTracker.inBackground) {
                    listener?.onStateChanged(BaseService.State.Idle)
                } else {
                    listener?.onStateChanged(BaseService.State.Stopped)
                }
                connectTime = 0
            }
            else -> Unit
        }
    }

    override fun trafficUpdated(stats: TrafficStats) = Unit

    /**
     * 退出app
     * 断开服务连接，清除会话，关闭所有界面并结束进程。
     */
    fun exitApp() {
        // 断开服务连接
        serviceConnection.disconnect(TidesApp.app)
        // 清除会话
        clearSession()
        // 结束其他activity。
        AppLifecycleTracker.activities.forEach {
            it.finish()
        }
        // Runs after disconnect and clearSession, so stopping the service has already been
        // requested before the process ends.
        exitProcess(0)
    }

    // 清除会话标识并停止服务
    fun clearSession() {
        // Because the flag is cleared first, a Stopped callback that arrives after stopService
        // does not log a disconnect duration.
        sessionActive = false
        Core.stopService()
    }

    // 获取当前IP：已连接时为服务器IP，否则为缓存的客户端IP
    fun getClientIp(): String {
        return if (connected) {
            server!!.ip
        } else {
            if (PreferenceStore.instance.preferences().contains("client_ip")) {
                PreferenceStore.instance.preferences().getString("client_ip", "127.0.0.1") as String
            } else {
                "127.0.0.1"
            }
        }
    }

    /**
     * Returns a fresh TsServer with only the country code and name set; all other fields keep
     * their TsServer defaults.
     */
    fun createDefaultServer(): TsServer {
        return TsServer().apply {
            countryCode = "smart"
            countryName = "Smart Server"
        }
    }
}
