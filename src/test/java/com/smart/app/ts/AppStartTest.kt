/*
 * Follows a cold start from the loading page to the home page. The application under test is the
 * app's own TidesApp. The loading page shows an interstitial through AdActivity. Closing that ad
 * starts the home page and finishes the loading page.
 */
package com.smart.app.ts

import com.google.android.gms.ads.AdActivity
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.pages.TsHomeActivity
import com.smart.app.ts.pages.TsLoadingActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsThroughTheLoadingAdToHome() {
        assertTrue(RuntimeEnvironment.getApplication() is TidesApp)
        val loading = Robolectric.buildActivity(TsLoadingActivity::class.java).setup()
        var ad: android.content.Intent? = null
        // The ad loads in the background, so the looper is stepped until an AdActivity start
        // appears; that intent is kept in ad.
        assertTrue(AppRun.until { AppRun.started(AdActivity::class.java)?.also { ad = it } != null })
        Robolectric.buildActivity(AdActivity::class.java, ad).setup().get().onBackPressed()
        assertNotNull(AppRun.started(TsHomeActivity::class.java))
        assertTrue(loading.get().isFinishing)
    }
}
