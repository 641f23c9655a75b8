/*
 * Drives AdController and the TsAdPosition slots through loading, caching, daily caps, showing
 * interstitial and native ads, and reporting paid events. reset gives each test a fresh TsAdConfig
 * and clears every slot's cache, job and time map, because all of these are shared singletons.
 * Units are built from "id:type" strings, and their order sets priority. Loads run in the
 * background, so tests step the main looper with AppRun.until until a slot's cache fills. Reports
 * are checked in the request bodies the local endpoint server received.
 */
package com.smart.app.ts

import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdController
import app.ads.AdImpressionHandler
import app.ads.AppLifecycleTracker
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.smart.app.ts.mybean.TsAdConfig
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.mybean.TsAdUnit
import com.tideswindow.littlebule.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefsstore.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class AdSlotTest {
    private val page by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val prefs get() = PreferenceStore.preferences()

    @Before
    fun reset() {
        AdController.config = TsAdConfig()
        MobileAds.failingUnitIds.clear()
        // Slot state lives on enum constants and would carry over between tests unless cleared
        // here.
        TsAdPosition.values().forEach { it.adCaches.clear(); it.job = null; it.timeMap.clear() }
    }

    /**
     * Priority equals the list index, so the last spec has the highest priority: in
     * units("low:in", "mid:in", "top:in"), "top" gets 2 and is tried first.
     */
    private fun units(vararg spec: String) = ArrayList(spec.mapIndexed { i, s ->
        TsAdUnit().apply { id = s.substringBefore(':'); type = s.substringAfter(':'); priority = i }
    })

    /**
     * Starts a load, then steps the looper until the slot holds a cached ad; gives false after the
     * 30 s default.
     */
    private fun loaded(position: TsAdPosition) = AdController.loadAd(position).let { AppRun.until { position.adCaches.isNotEmpty() } }

    @Test
    fun loadsByPriorityPastAFailingUnitAndCachesFor50Minutes() {
        AdController.config.ping = units("low:in", "mid:in", "top:in")
        MobileAds.failingUnitIds.add("top")
        // A load already in flight is reused, so the second call returns the same job.
        assertSame(AdController.loadAd(TsAdPosition.PING), AdController.loadAd(TsAdPosition.PING))
        assertTrue(loaded(TsAdPosition.PING))
        // Loading sorts the configured list in place by descending priority.
        assertEquals(listOf("top", "mid", "low"), AdController.config.ping.map { it.id })
        // "top" fails, so the next unit, "mid", fills the cache and "low" is never needed.
        assertEquals("mid", TsAdPosition.PING.getCache()!!.unit.id)
        // While the slot holds a valid cached ad, loadAd starts nothing and returns null.
        assertNull(AdController.loadAd(TsAdPosition.PING))

        val cache = TsAdPosition.PING.adCaches[0]
        // A cache aged 49 minutes is still served; at 51 minutes getCache gives null and a new
        // load can start, so the cutoff falls between the two.
        cache.time -= 49 * 60_000
        assertSame(cache, TsAdPosition.PING.getCache())
        cache.time -= 2 * 60_000
        assertNull(TsAdPosition.PING.getCache())
        assertNotNull(AdController.loadAd(TsAdPosition.PING))
    }

    @Test
    fun dailyCapsStopLoadsAndShows() {
        // One click or two shows reach the daily cap.
        AdController.config.apply { todayClick = 1; todayShow = 2; back = units("b:in") }
        TsAdPosition.BACK.show()
        // After one show of two allowed, the cap is not yet reached.
        assertFalse(AdController.isDailyLimitReached())
        TsAdPosition.BACK.click()
        assertTrue(AdController.isDailyLimitReached())
        assertNull(AdController.loadAd(TsAdPosition.BACK))
        // Zeroing the click count means the second show reaches the cap through shows alone.
        PreferenceStore.put("todayClick", 0)
        TsAdPosition.BACK.show()
        assertTrue(AdController.isDailyLimitReached())
        var ran = false
        // At the cap, showAd skips the ad and runs the callback straight away.
        AdController.showAd(TsAdPosition.BACK, page, null) { ran = true }
        assertTrue(ran)
    }

    @Test
    fun shownInterstitialReportsAndRunsTheCallbackAfterClose() {
        AdController.config.ping = units("int:in")
        assertTrue(loaded(TsAdPosition.PING))
        val used = TsAdPosition.PING.adCaches[0]
        DeviceSetup.endpoints.received.clear()
        var closed = false
        AdController.showAd(TsAdPosition.PING, page, null) { closed = true }
        // The interstitial starts AdActivity from the page; building it from that intent puts the
        // ad on screen.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(1, prefs.getInt("todayShow", 0))
        // A show raises todayShow by one and logs both events. The slot then reloads a different
        // ad in place of the one used.
        assertTrue(AppRun.logged("tide_start_9", "tide_success_9"))
        assertTrue(AppRun.until { TsAdPosition.PING.adCaches.any { it !== used } })
        // Clicks the first view inside the ad's content layout.
        ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { (it as ViewGroup).getChildAt(0).performClick() }
        assertEquals(1, prefs.getInt("todayClick", 0))
        // While the clicked ad is still open, loading stays suppressed and the close callback has
        // not run.
        assertTrue(AppLifecycleTracker.suppressLoading)
        assertFalse(closed)
        // Closing the ad clears the suppression and then runs the callback.
        ad.onBackPressed()
        assertFalse(AppLifecycleTracker.suppressLoading)
        assertTrue(closed)
    }

    @Test
    fun nativeAdFillsTheLayoutOncePer12Seconds() {
        AdController.config.home = units("nat:na")
        assertTrue(loaded(TsAdPosition.HOME))
        val layout = FrameLayout(page)
        AdController.showAd(TsAdPosition.HOME, page, layout) {}
        val view = layout.getChildAt(0) as NativeAdView
        assertEquals("Test ad", view.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals("Open", (view.callToActionView as Button).text)
        assertTrue(AppRun.logged("tide_success_2"))
        // After a native show, the slot loads again.
        assertTrue(loaded(TsAdPosition.HOME))
        layout.removeAllViews()
        AdController.showAd(TsAdPosition.HOME, page, layout) {}
        // A second show within 12 s of the last display under "HOME" adds no view.
        assertEquals(0, layout.childCount)
        // Moving the stored time back by 12,001 ms places it just past the 12 s window.
        TsAdPosition.HOME.timeMap.computeIfPresent("HOME") { _, t -> t - 12_001 }
        AdController.showAd(TsAdPosition.HOME, page, layout) {}
        assertEquals(1, layout.childCount)
    }

    @Test
    fun paidEventsSumToTheThresholdAndEachIsReported() {
        AdController.config.ping = units("paid:in")
        assertTrue(loaded(TsAdPosition.PING))
        val cache = TsAdPosition.PING.adCaches[0]
        val handler = AdImpressionHandler(TsAdPosition.PING, cache, cache.ad as InterstitialAd)
        // Each event is 2500 micros, or 0.0025. Three events sum to 0.0075, which is kept under
        // admob_values.
        repeat(3) { handler.onPaidEvent(AdValue(1, "USD", 2500)) }
        assertEquals("0.0075", prefs.getString("admob_values", null))
        // The fourth event brings the sum to 0.01, which reaches the threshold, so the stored sum
        // resets to "0.0".
        handler.onPaidEvent(AdValue(1, "USD", 2500))
        assertEquals("0.0", prefs.getString("admob_values", null))
        // Every paid event is reported on its own, whatever the running sum, so four reports
        // arrive.
        val reports = { DeviceSetup.endpoints.received.filter { "\"patina\":\"paid\"" in it } }
        assertTrue(AppRun.until { reports().size == 4 })
        // The first report carries the micros value, the ad source, the unit type and the adapter
        // class name.
        listOf("\"parvenu\":2500", "\"hawley\":\"admob\"", "\"steak\":\"in\"", "\"grownup\":\"${MobileAds.adapterClassName}\"")
            .forEach { assertTrue(it, it in reports()[0]) }
    }
}
