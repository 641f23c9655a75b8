/*
 * Connects to the Play Install Referrer service within a 15-second window. On success it stores
 * refer_end, uploads an install event, classifies the referrer string into a tide_place value and
 * a tide_mode flag, and reports that place both as an analytics user property and as a user event.
 * The client is kept in InstallReferrerHolder so the cancel handler, the error path and the
 * success path all share one instance. When the window times out, it waits five seconds and
 * relaunches itself in GlobalScope for as long as the holder's setupResult counter allows.
 */
package app.ads

import android.os.Build
import android.webkit.WebSettings
import com.android.installreferrer.api.InstallReferrerClient
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsTbaPosition
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import prefsstore.PreferenceStore

/**
 * 获取并上报安装来源(Install Referrer)，超时后延迟重试
 */

class ReferrerConnect {

    suspend fun connect() {
        // withTimeoutOrNull returns null only on timeout; a false connection result still
        // completes normally with Unit, so the retry branch does not run for failures.
        withTimeoutOrNull(15000) {
            // 首先通过回调接口接收获取参数的回调，
            // 成功表明已连接，可以开始获取
            val connected = suspendCancellableCoroutine {
                // Each attempt replaces the holder's client with a new instance.
                InstallReferrerHolder.referrer =
                    InstallReferrerClient.newBuilder(TidesApp.app).build()
                // On timeout cancellation the connection is ended, so the pending setup is not
                // left open.
                it.invokeOnCancellation { InstallReferrerHolder.referrer.endConnection() }
                try {
                    InstallReferrerHolder.referrer.startConnection(
                        InstallReferrerListener(it)
                    )
                } catch (e: Exception) {
                    // If startConnection throws, the connection is closed and the suspension
                    // resumes with false, which skips all uploads.
                    InstallReferrerHolder.referrer.endConnection()
                    it.resume(false) {}
                }
            }
            // Runs only after a successful connection; refer_end is stored before any referrer
            // details are read.
            if (connected) {
                // 标记已获取安装来源
                PreferenceStore.instance.put("refer_end", true)
                // 上报安装事件
                val referrer = InstallReferrerHolder.referrer.installReferrer.installReferrer
                // The referrer timestamps are in seconds, while firstInstallTime and
                // lastUpdateTime from PackageInfo are epoch milliseconds.
                TsTbaPosition.INSTALL.uploadData(
                    EventReporter.buildEventParams(System.currentTimeMillis()).apply {
                        val installReferrer = InstallReferrerHolder.referrer.installReferrer
                        addProperty("yarmulke", "build/${Build.ID}")
                        addProperty("rhapsody", installReferrer.installReferrer)
                        addProperty("youll", installReferrer.installVersion)
                        addProperty("notch", WebSettings.getDefaultUserAgent(TidesApp.app))
                        // admob_limit defaults to "faun" when nothing is cached.
                        val admobLimit =
                            if (PreferenceStore.instance.preferences().contains("admob_limit")) {
                                PreferenceStore.instance.preferences().getString("admob_limit", "faun") as String
                            } else {
                                "faun"
                            }
                        addProperty("shawl", admobLimit)
                        addProperty("inferior", installReferrer.referrerClickTimestampSeconds)
                        addProperty("chink", installReferrer.installBeginTimestampSeconds)
                        addProperty("fore", installReferrer.referrerClickTimestampServerSeconds)
                        addProperty("theyre", installReferrer.installBeginTimestampServerSeconds)
                        addProperty(
                            "paunchy",
                            TidesApp.app.packageManager
                                .getPackageInfo(TidesApp.app.packageName, 0).firstInstallTime
                        )
                        addProperty(
                            "toponymy",
                            TidesApp.app.packageManager
                                .getPackageInfo(TidesApp.app.packageName, 0).lastUpdateTime
                        )
                        addProperty("fugue", "keno")
                    }, true
                )
                // 来源为这些渠道时开启 tide_mode
                if (referrer.isNotEmpty() &&
                    ((referrer.contains("fb4a") ||
                            referrer.contains("gclid") ||
                            referrer.contains("not%20set") ||
                            referrer.contains("not set") ||
                            referrer.contains("youtubeads"))
                            )
                ) {
                    // tide_mode is only ever set to true here; a referrer that does not match
                    // leaves any stored value untouched.
                    PreferenceStore.instance.put("tide_mode", true)
                }
                // 根据来源渠道确定 tide_place
                val place = when {
                    // Order matters because the first match wins; for example, a referrer
                    // containing both fb4a and gclid yields b, and not%20set maps to a while the
                    // decoded "not set" maps to h.
                    referrer.contains("fb4a") -> "b"
                    referrer.contains("gclid") || referrer.contains("not%20set") -> "a"
                    referrer.contains("not set") -> "h"
                    referrer.contains("youtubeads") -> "a"
                    referrer.contains("adjust") -> "g"
                    referrer.contains("bytedance") -> "c"
                    referrer.contains("organic") -> "d"
                    // Reached only when no substring matched; an empty referrer gives f, and any
                    // other unmatched text gives e.
                    referrer.isEmpty() -> "f"
                    else -> "e"
                }
                // The same place goes to analytics and, through buildTaggedParams, to the server
                // as "tide_place&rudder".
                FirebaseConfigHelper.analytics.setUserProperty("tide_place", place)
                TsTbaPosition.USER.uploadData(
                    EventReporter.buildTaggedParams("tide_place", place),
                    true
                )
                // 结束连接
                InstallReferrerHolder.referrer.endConnection()
            }
        } ?: run {
            // 超时后等待5秒再重试
            delay(5000L)
            // Starting from 0, relaunches happen while the counter is 0 through 3, which gives
            // four retries; nothing here resets the counter.
            if (InstallReferrerHolder.setupResult <= 3) {
                InstallReferrerHolder.setupResult += 1
                // The retry runs in GlobalScope, detached from the caller, so this call returns
                // after the five-second wait without waiting for the retry.
                GlobalScope.launch {
                    connect()
                }
            }
        }
    }
}
