/*
 * Runs the launch loading screen, which returns at once if the screen is off. Otherwise it
 * installs the ad config, logs cold-start or hot-start events, and then runs a coroutine capped at
 * ten seconds. That coroutine fills the progress bar while four ad slots preload, then shows the
 * loading ad. When that ad flow ends, the callback opens the home screen or just finishes,
 * depending on the lifecycle tracker flags. The coroutine is kept in job so that onStop can cancel
 * the whole sequence.
 */
package com.smart.app.ts.pages

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import app.ads.AdController
import app.ads.AppLifecycleTracker
import app.ads.EventReporter
import app.ads.FirebaseConfigHelper
import com.smart.app.ts.baseui.BaseActivity
import com.smart.app.ts.layouts.TsLoadingBinding
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsAdConfig
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.mybean.TsTbaPosition
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TsLoadingActivity : BaseActivity() {
    private var job: Job? = null

    override fun createViewBinding(): ViewBinding {
        return TsLoadingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 检查设备是否锁屏
        val powerManager = TidesApp.app.getSystemService(Context.POWER_SERVICE) as PowerManager
        // With the screen off, nothing else in initView runs: no config, no events and no ads.
        if (!powerManager.isScreenOn) {
            return
        }

        try {
            // Any parse failure, including malformed JSON, leaves a default TsAdConfig in place,
            // so later ad calls always have a config.
            AdController.config = Gson().fromJson(FirebaseConfigHelper.getAdsConfig(), TsAdConfig::class.java)
        } catch (e: Throwable) {
            AdController.config = TsAdConfig()
        }

        FirebaseConfigHelper.logEvent("tide_loading", null)
        if (AppLifecycleTracker.coldStart) {
            FirebaseConfigHelper.logEvent("tide_cold", null)
            // The session_start report is uploaded only on a cold start.
            TsTbaPosition.SESSION_START.uploadData(EventReporter.buildEventParams(System.currentTimeMillis()).apply {
                addProperty("fugue", "session_start")
            }, first = true)
        } else {
            FirebaseConfigHelper.logEvent("tide_hot", null)
        }
        FirebaseConfigHelper.logEvent("tide_enter_1", null)

        job = lifecycleScope.launch {
            // 设置10秒超时
            withTimeoutOrNull(10000) {
                // The step per 100 ms tick is 1 while the ad loads, so a full bar takes 10 s; at 5
                // the rest fills fast. If the ad loads at 2 s, progress is near 20, and the
                // remaining 80 need 16 ticks, about 1.6 s more.
                var delayTime = 1
                launch {
                    // 更新进度条
                    while ((binding as TsLoadingBinding).progressBar.progress < 100) {
                        (binding as TsLoadingBinding).progressBar.progress += delayTime;
                        delay(100)
                    }
                }

                launch {
                    // 预加载广告
                    AdController.loadAd(TsAdPosition.HOME)
                    AdController.loadAd(TsAdPosition.CONNECT)
                    AdController.loadAd(TsAdPosition.RESULT)
                    // Only the loading slot is awaited; the other three loads run without
                    // blocking.
                    AdController.loadAd(TsAdPosition.LOADIING)?.await()
                    // 广告加载完成后加快进度
                    delayTime = 5
                }

                // The timeout block waits for all children, so this keeps the screen up for at
                // least one second.
                launch {
                    // 至少延迟一秒
                    delay(1000)
                }
            }

            // 继续执行后续操作
            AdController.showAd(TsAdPosition.LOADIING, this@TsLoadingActivity, null) {
                // In the foreground the activity always finishes, and home opens only when
                // trackStopTime is false. In the background it finishes only when trackStopTime is
                // true.
                if (!AppLifecycleTracker.inBackground) {
                    if (!AppLifecycleTracker.trackStopTime) {
                        startActivity(Intent(this@TsLoadingActivity, TsHomeActivity::class.java))
                    }
                    finish()
                } else if (AppLifecycleTracker.trackStopTime) {
                    finish()
                }
            }
        }
    }

    /**
     * Empty on purpose, so back presses are ignored while loading.
     */
    override fun onBackPressed() {
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops the progress loop, the ad waits and the pending showAd once the screen
        // is no longer visible.
        job?.cancel()
    }
}
