/*
 * Loads and displays app-open, native and interstitial ads for each ad position, and daily click
 * and show caps can block both steps. loadAd sorts a position's ad units by descending priority.
 * It tries them one at a time in a background coroutine and stops at the first unit that yields a
 * successful cache entry, which it adds to the position's cache list. showAd later takes an entry
 * from that cache and either shows it full-screen or inflates a native ad view into the given
 * container. config is lateinit, so it must be assigned before either method is called.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsAdCache
import com.smart.app.ts.mybean.TsAdConfig
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.mybean.TsAdUnit
import com.tideswindow.littlebule.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import prefsstore.PreferenceStore
import activitycallbacks.ImpressionHandler

object AdController {
    /**
     * Must be assigned before isDailyLimitReached, loadAd or showAd runs, since reading a lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var config: TsAdConfig

    // 检查是否达到每日展示点击上限，如果点击超过最大点击或展示的最大次数
    fun isDailyLimitReached(): Boolean {
        // Both counters fall back to 0 when their key is absent, so a missing counter only
        // triggers the limit if the configured cap is 0 or below.
        val preferences = PreferenceStore.preferences()
        var todayClick = 0
        if (preferences.contains("todayClick")) {
            todayClick = preferences.getInt("todayClick", 0)
        }
        // The click cap is checked first. With a cap of 5 and a stored count of 5 the method
        // returns true without reading the show counter.
        if (todayClick >= config.todayClick) {
            return true
        }

        var todayShow = 0
        if (preferences.contains("todayShow")) {
            todayShow = preferences.getInt("todayShow", 0)
        }
        // Reaching the show cap exactly counts as reached, the same rule as for clicks.
        if (todayShow >= config.todayShow) {
            return true
        }
        return false
    }

    //position当前广告位，job是协程中的任务，ads为该广告位的广告缓存
    fun loadAd(position: TsAdPosition): Deferred<*>? {
        // When a cap is reached nothing is loaded and callers get null, the same result as an
        // already filled cache.
        if(isDailyLimitReached()){
            return null
        }
        val job = position.job
        val ads = position.adCaches
        // checkCache runs before the emptiness test below, so that test sees the cache list after
        // checkCache has acted on it.
        position.checkCache()
        // An unfinished earlier load for this position is returned instead of starting a second
        // one, so concurrent callers share one Deferred.
        if (job != null && job.isActive) {
            return job//如果job还存活
        }
        if (ads.isNotEmpty()) {//缓存不为空
            return null//发出消息，缓存存在不需要加载
        }
        val adUnits: ArrayList<TsAdUnit>?
        when (position) {
            TsAdPosition.LOADIING -> {
                adUnits = config.loading
            }

            TsAdPosition.HOME -> {
                adUnits = config.home
            }

            TsAdPosition.PING -> {
                adUnits = config.ping
            }

            TsAdPosition.CONNECT -> {
                adUnits = config.connect
            }

            TsAdPosition.RESULT -> {
                adUnits = config.result
            }

            TsAdPosition.BACK -> {
                adUnits = config.back
            }
        }
        // A null or empty unit list returns null and starts no job.
        if (adUnits.isNullOrEmpty()) {
            return null
        }
        // The sorted copy is written back into the config list itself, so the new order persists.
        // For example, priorities 1, 3, 2 become 3, 2, 1, and the unit with priority 3 is tried
        // first.
        val result = adUnits.sortedWith(PriorityComparator())
        adUnits.clear()
        adUnits.addAll(result)
        // Runs in GlobalScope, so the job is not tied to any activity's lifecycle. Units are tried
        // in sequence, and each one suspends until its load callback resumes the continuation.
        val newJob = GlobalScope.async {
            for (index in adUnits.indices) {
                val adUnit = adUnits[index]
                // Stores the value from LinkStateManager.getClientIp on the unit before its
                // request is made.
                adUnit.loadingIp = LinkStateManager.getClientIp()
                //只要开屏，插屏，大图，其他不加载
                val ad: TsAdCache? = when (adUnit.type) {
                    "open" -> {
                        // Open and interstitial loads are posted to the main thread, while the
                        // native loader below is built and started on the coroutine's own thread.
                        suspendCancellableCoroutine<TsAdCache?> { continuation ->
                            GlobalScope.launch(Dispatchers.Main) {
                                AppOpenAd.load(
                                    TidesApp.app,
                                    adUnit.id,
                                    AdRequest.Builder().build(),
                                    LoadOpenCallback(continuation, adUnit)
                                )
                            }
                        }
                    }

                    "na" -> {
                        suspendCancellableCoroutine<TsAdCache?> { continuation ->
                            val app = TidesApp.app
                            AdLoader.Builder(app, adUnit.id)
                                .forNativeAd(NativeAdLoadListener(continuation, adUnit))
                                .withAdListener(NativeAdListener(continuation, adUnit, position))
                                .build()
                                .loadAd(AdRequest.Builder().build())
                        }
                    }

                    "in" -> {
                        suspendCancellableCoroutine<TsAdCache?> { continuation ->
                            GlobalScope.launch(Dispatchers.Main) {
                                InterstitialAd.load(
                                    TidesApp.app,
                                    adUnit.id,
                                    AdRequest.Builder().build(),
                                    LoadInCallback(continuation, adUnit)
                                )
                            }
                        }
                    }

                    else -> {
                        // Unknown unit types produce null, and the loop moves on to the next unit.
                        null
                    }
                }
                // Only an entry flagged as a success with a non-null ad is kept. The break means
                // at most one entry is added per load, while a failure falls through to the next
                // lower-priority unit.
                if (ad?.success == true && ad.ad != null) {
                    ads.add(ad)
                    break
                }
            }
        }
        // Stored on the position so the next loadAd call finds the running job at the active check
        // above.
        position.job = newJob
        return newJob
    }

    //展示广告
    fun showAd(
        position: TsAdPosition?,
        activity: AppCompatActivity,
        layout: FrameLayout?,
        callback: () -> Unit
    ) {
        // Each early exit calls callback so the caller can continue its flow; the native refresh
        // throttle below is the exception and returns silently.
        if (position == null) {
            callback()
            return
        }
        if(isDailyLimitReached()){
            // Clears any native view already shown in the container once a cap is hit.
            layout?.removeAllViews()
            callback()
            return
        }
        // Ads are only shown to a resumed activity. Otherwise the cache is not read and callback
        // runs.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {//生命周期状态小于RESUMED
            callback()
            return
        }
        // Dispatch uses position.type, while loading dispatched on each unit's type. A cached ad
        // whose class does not match the branch fails its is-check and only runs callback.
        when (position.type) {
            "open" -> {
                val adCache = position.getCache()
                val ad = adCache?.ad
                // The caller's callback is handed to AdPositionCallback rather than run here, so
                // for a shown ad this method does not call it directly.
                if (ad != null && ad is AppOpenAd) {
                    ad.setFullScreenContentCallback(AdPositionCallback(position, callback, adCache))
                    ad.setOnPaidEventListener(ImpressionHandler(position, adCache, ad))
                    ad.show(activity)
                    position.start()
                } else {
                    callback()
                }
            }

            "na" -> {//大图12秒内不刷新
                // Timestamps are keyed by position name, except for RESULT, which uses "connect"
                // or "disconnect" depending on the current connection state, so each state has its
                // own 12-second window.
                val timeMap = position.timeMap
                var lastTime: Long? = timeMap[position.name]
                var key = "connect"
                if(position == TsAdPosition.RESULT){
                    lastTime = if(LinkStateManager.connected){
                        timeMap["connect"]
                    }else{
                        timeMap["disconnect"]
                    }
                }
                // Example: an ad shown at t=100000 ms and a call at t=111000 differ by 11000 ≤
                // 12000, so the method returns without touching the layout or calling callback. A
                // call at t=112001 proceeds.
                if(lastTime!=null && System.currentTimeMillis() - lastTime <= 12000){
                    return
                }
                val reporter = TsAdReporter.INSTANCE
                val adCache = position.getCache()
                var layoutId:Int? = null
                val ad = adCache?.ad
                if (ad != null && ad is NativeAd) {
                    // Only HOME and RESULT get a layout. Other positions leave layoutId null and
                    // fall through to callback even with a native ad cached. The timestamp is set
                    // here, before the view is inflated.
                    when (position) {
                        TsAdPosition.HOME -> {
                            timeMap[position.name] = System.currentTimeMillis()
                            layoutId = R.layout.ts_ad_home
                        }
                        TsAdPosition.RESULT -> {
                            if(!LinkStateManager.connected){
                                key = "disconnect"
                            }
                            timeMap[key] = System.currentTimeMillis()
                            layoutId = R.layout.ts_ad_home
                        }
                        else -> {

                        }
                    }
                }
                if (layoutId != null && ad is NativeAd) {
                    ad.setOnPaidEventListener(BannerImpressionHandler(position, adCache, ad))
                    layout?.removeAllViews()
                    val inflater: LayoutInflater = activity.layoutInflater
                    // Inflated without a parent, and the root is cast directly, so ts_ad_home must
                    // have a NativeAdView as its root view.
                    val adView:NativeAdView = inflater.inflate(layoutId, null) as NativeAdView
                    val headLine: TextView = adView.findViewById(R.id.ad_headline)
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                    adView.iconView = adView.findViewById(R.id.ad_logo)
                    adView.bodyView = adView.findViewById(R.id.ad_detail)
                    adView.callToActionView = adView.findViewById(R.id.ad_button)
                    // config.nativeClick sets whether the media, headline, body and icon views are
                    // enabled; the call-to-action view is left as inflated.
                    adView.mediaView?.isEnabled = config.nativeClick
                    adView.mediaView?.setMediaContent(ad.mediaContent)
                    if (ad.headline != null) {
                        headLine.text = ad.headline
                        adView.headlineView = headLine
                        adView.headlineView!!.isEnabled = config.nativeClick
                    }
                    // Missing assets are hidden with INVISIBLE rather than GONE, so they keep
                    // their space in the layout.
                    if (ad.body == null) {
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView!!.isEnabled = config.nativeClick
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = ad.body
                    }
                    if (ad.icon == null) {
                        adView.iconView?.visibility = View.INVISIBLE
                    } else {
                        adView.iconView!!.isEnabled = config.nativeClick
                        (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
                        (adView.iconView as ImageView).visibility = View.VISIBLE
                    }
                    if (ad.callToAction == null) {
                        adView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as Button).text = ad.callToAction
                    }
                    // Called only after every asset view has been registered and filled.
                    adView.setNativeAd(ad)
                    layout?.addView(adView)
                    position.start()
                    position.show()
                    // The reporter is used only on this success path, after the view has been
                    // added.
                    reporter.recordCacheUsage(position,adCache)
                } else {
                    // Nothing was shown: the caller's callback fills the empty container.
                    callback()
                }
            }

            "in" -> {
                val adCache = position.getCache()
                val ad = adCache?.ad
                if (ad != null && ad is InterstitialAd) {
                    ad.setFullScreenContentCallback(AdPositionListener(position, callback, adCache))
                    ad.setOnPaidEventListener(AdImpressionHandler(position, adCache, ad))
                    ad.show(activity)
                    position.start()
                } else {
                    callback()
                }
            }

            else -> {

            }
        }
    }

    //优先级排序
    class PriorityComparator : Comparator<TsAdUnit> {
        /**
         * The arguments are reversed, so higher priorities sort first. sortedWith is stable, so
         * units with equal priority keep their config order.
         */
        override fun compare(o1: TsAdUnit, o2: TsAdUnit): Int {
            return o2.priority.compareTo(o1.priority)
        }
    }
}
