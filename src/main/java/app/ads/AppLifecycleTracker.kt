/*
 * Tracks activity lifecycles across the app to tell when it moves between foreground and
 * background, keeping that state in companion fields shared with other code. When the started
 * counter leaves 0, the app is returning to the foreground, and a loading screen may be launched
 * if it was away longer than the threshold. When the counter drops to 0, the app is going to the
 * background: it records the stop time, launches a timeout job while connected, and may close an
 * ad screen. Resume resets the daily click and show counters when the day changes, and pause and
 * resume are forwarded to Adjust.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.AdActivity
import com.smart.app.ts.pages.TsLoadingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefsstore.PreferenceStore
import com.github.shadowsocks.bg.BaseService

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        const val MIN_LOADING_THRESHOLD_MS = 3000L // 3 seconds
        var trackStopTime = false
        /**
         * Stays 0 unless trackStopTime is set, and then the elapsed check in onActivityStarted
         * always passes, since now minus 0 far exceeds 3000.
         */
        var lastStopTime: Long = 0
        var inBackground = false
        var coldStart = true
        var adPending = false
        var suppressLoading = false
        /**
         * Holds each created activity that has not yet been destroyed; the contains checks keep it
         * free of duplicates.
         */
        val activities: ArrayList<Activity> = arrayListOf()
        /**
         * Started minus stopped activities, so 0 means no activity is currently visible.
         */
        var startedCount = 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if(!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if(activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        val time = System.currentTimeMillis()
        // Whole days since the epoch in UTC at 86,400,000 ms per day, so 172,800,005 ms gives day
        // 2.
        var today = time / (24 * 60 * 60 * 1000)
        val store = PreferenceStore.instance
        var lastOpenDay = System.currentTimeMillis()
        // On first open lastOpenDay is now, so the counters are not reset.
        if (store.preferences().contains("open_time")) {
            lastOpenDay = store.preferences().getLong("open_time", lastOpenDay)
        }
        lastOpenDay /= (24 * 60 * 60 * 1000)
        // Reset the daily counters when the day changed since the last open
        if (lastOpenDay != today) {
            store.put("todayClick", 0)
            store.put("todayShow", 0)
        }
        store.put("open_time", System.currentTimeMillis())

        Adjust.onResume()
    }

    override fun onActivityStarted(activity: Activity) {
        val comingToForeground = startedCount == 0
        if (comingToForeground) {
            if (inBackground) {
                coldStart = false

                // For example, stopped at 10,000 ms and started at 13,500 ms gives 3,500 > 3,000,
                // so the loading screen is shown; a start at 12,000 ms shows nothing.
                if (System.currentTimeMillis() - lastStopTime > MIN_LOADING_THRESHOLD_MS) {
                    lastStopTime = 0

                    if (!suppressLoading) {

                        activity.startActivity(Intent(activity, TsLoadingActivity::class.java))
                    }
                }

                if (activity is TsLoadingActivity) {
                    activity.finish()
                }

                suppressLoading = false

                LinkStateManager.backgroundTimeout?.cancel()
            }

            inBackground = false
        }

        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--

        if (startedCount == 0) {

            coldStart = false
            inBackground = true

            if (trackStopTime) {
                lastStopTime = System.currentTimeMillis()

            }

            if (LinkStateManager.connected) {

                LinkStateManager.backgroundTimeout = GlobalScope.launch(Dispatchers.Main) { BackgroundTimeout().background() }

            }

            LinkStateManager.listener?.onStateChanged(BaseService.State.Idle)

            // Applies only when the last visible activity was an ad screen: a pending ad clears
            // the session, while suppressLoading returns early and leaves the ad screen open;
            // otherwise it is finished.
            if (activity is AdActivity) {
                if (adPending && !suppressLoading) {
                    adPending = false
                    LinkStateManager.clearSession()
                }
                else if(suppressLoading){
                    return
                }
                activity.finish()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
