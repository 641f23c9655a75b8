/*
 * Drives the result page with an ad config of one connect ad "c", shown through AdActivity, and
 * one result ad "r", shown as a NativeAdView. reset clears the two ad positions' caches, timers
 * and jobs, the link listener, the failing unit ids and the received events, all state that
 * outlives a single test. page sets LinkStateManager before building the activity, so the page is
 * built against that link state, and check compares its status image, tip and country. The tests
 * cover the connected and disconnected views and the back button in tide mode.
 */
package com.smart.app.ts

import android.content.Intent
import app.ads.AdController
import app.ads.LinkStateManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.smart.app.ts.layouts.TsResultBinding
import com.smart.app.ts.mybean.TsAdConfig
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.mybean.TsServer
import com.smart.app.ts.pages.TsResultActivity
import com.tideswindow.littlebule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefsstore.PreferenceStore

/** The result page. */
@RunWith(RobolectricTestRunner::class)
class TsResultActivityTest {
    @Before
    fun reset() {
        AdController.config = Gson().fromJson("""{"todayShow":30,"todayClick":15,
            "connect":[{"id":"c","type":"in"}],"result":[{"id":"r","type":"na"}]}""", TsAdConfig::class.java)
        listOf(TsAdPosition.CONNECT, TsAdPosition.RESULT).forEach { it.adCaches.clear(); it.timeMap.clear(); it.job = null }
        LinkStateManager.listener = null
        MobileAds.failingUnitIds.clear()
        DeviceSetup.endpoints.received.clear()
    }

    private fun page(connected: Boolean) = LinkStateManager.let {
        it.connected = connected
        // Disconnected pages use the default server, which is why the second page below shows
        // "Smart Server" and not the stored Japan.
        it.useDefaultServer = !connected
        it.server = TsServer().apply { countryName = "Japan" }
        Robolectric.buildActivity(TsResultActivity::class.java).setup()
    }

    private fun check(b: TsResultBinding, status: Int, tip: Int, country: String) {
        // createdFromResId compares which resource the drawable came from, not its pixels.
        assertEquals(status, shadowOf(b.statusImage.drawable).createdFromResId)
        assertEquals(b.root.context.getString(tip), b.tipText.text.toString())
        assertEquals(country, b.countryText.text.toString())
    }

    @Test
    fun showsStatusTipCountryAndOneAdOrPlaceholder() {
        val b = page(true).get().binding as TsResultBinding
        check(b, R.mipmap.ts_result_connect_status, R.string.result_connect_tip, "Japan")
        // The native ad arrives asynchronously, so the container is polled until it fills.
        assertTrue(AppRun.until { b.adContainer.childCount > 0 })
        assertTrue(b.adContainer.getChildAt(0) is NativeAdView)
        assertTrue(AppRun.logged("tide_re1", "tide_enter_5", "tide_start_5"))

        // after a disconnect, with no result ad to be had: the placeholder, never stacked
        AppRun.until { TsAdPosition.RESULT.job?.isActive != true }
        // With unit "r" failing and the cache empty, the second page can get no result ad.
        MobileAds.failingUnitIds.add("r")
        TsAdPosition.RESULT.adCaches.clear()
        val after = page(false)
        val d = after.get().binding as TsResultBinding
        check(d, R.mipmap.ts_result_disconnect_status, R.string.result_disconnect_tip, "Smart Server")
        assertTrue(AppRun.logged("tide_re2", "tide_enter_6"))
        // Pausing and resuming runs the page's ad display again; a child count of 1 shows the
        // placeholder is not added twice.
        after.pause().resume()
        AppRun.until(1) { false }
        assertEquals(1, d.adContainer.childCount)
        assertEquals(R.mipmap.ts_home_native_ad_holder, shadowOf((d.adContainer.getChildAt(0) as android.widget.ImageView).drawable).createdFromResId)
    }

    @Test
    fun backInTideModeGoesThroughTheConnectAdAndFinishes() {
        PreferenceStore.put("tide_mode", true)
        // The back tap goes through the connect ad, so one is loaded and awaited first.
        AdController.loadAd(TsAdPosition.CONNECT)
        assertTrue(AppRun.until { TsAdPosition.CONNECT.adCaches.isNotEmpty() })
        val page = page(true).get()
        (page.binding as TsResultBinding).actionButton.performClick()
        var ad: Intent? = null
        assertTrue(AppRun.until { AppRun.started(AdActivity::class.java)?.also { ad = it } != null })
        assertEquals("BACK", TsAdPosition.CONNECT.showLocation)
        assertFalse(page.isFinishing)
        // Closing the ad with back is what finishes the page; the tap alone left it open.
        Robolectric.buildActivity(AdActivity::class.java, ad).setup().get().onBackPressed()
        assertTrue(page.isFinishing)
        assertTrue(AppRun.logged("tide_enter_7", "tide_resultBack", "tide_re1_back"))
    }
}
