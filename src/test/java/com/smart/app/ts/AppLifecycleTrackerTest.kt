/*
 * Checks the lifecycle tracker in three cases. It resets the daily counters on the first resume of
 * a new day. It reopens the loading page after a long enough stay in the background. It runs a
 * ten-minute background timeout that finishes pages and stops the link while connected. reset
 * clears the tracker's and LinkStateManager's shared singleton state. away() moves app time
 * forward by idling the main looper.
 */
package com.smart.app.ts

import android.os.Looper
import app.ads.AdController
import app.ads.AppLifecycleTracker
import app.ads.LinkStateManager
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.smart.app.ts.mybean.TsAdConfig
import com.smart.app.ts.mybean.TsServer
import com.smart.app.ts.pages.TsLoadingActivity
import com.smart.app.ts.pages.TsResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Shadows.shadowOf
import prefsstore.PreferenceStore
import java.time.Duration

/** The app's life across pages and the background. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.ads"]) // its System.currentTimeMillis then follows the looper's clock
class AppLifecycleTrackerTest {
    @Before
    fun reset() {
        AdController.config = TsAdConfig()
        // Without this, the started count, background flag and activity list would carry over from
        // earlier tests.
        AppLifecycleTracker.run { startedCount = 0; inBackground = false; suppressLoading = false; trackStopTime = true; activities.clear() }
        LinkStateManager.run { listener = null; connected = false; useDefaultServer = true }
    }

    private fun page() = Robolectric.buildActivity(TsResultActivity::class.java).setup()
    /**
     * Idling advances the clock and runs every delayed main-thread task that falls due in that
     * span.
     */
    private fun away(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun onlyTheFirstResumeOfANewDayResetsTheCounters() {
        val prefs = PreferenceStore.preferences()
        val page = page()
        PreferenceStore.put("todayClick", 3)
        PreferenceStore.put("todayShow", 4)
        // After a day, the first resume zeroes both counters, so 3 plus 4 becomes 0.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        page.pause().resume()
        assertEquals(0, prefs.getInt("todayClick", -1) + prefs.getInt("todayShow", -1))
        PreferenceStore.put("todayClick", 2)
        // A later resume on the same day leaves the new value of 2 alone.
        page.pause().resume()
        assertEquals(2, prefs.getInt("todayClick", -1))
    }

    @Test
    fun aReturnAfter5sOpensTheLoadingPageAndOneAfter2sDoesNot() {
        val page = page()
        page.pause().stop()
        // A 5 s absence opens the loading page on return and a 2 s absence does not, so the
        // threshold lies in between.
        away(5000)
        page.restart()
        assertNotNull(AppRun.started(TsLoadingActivity::class.java))
        page.stop()
        away(2000)
        page.restart()
        assertNull(AppRun.started(TsLoadingActivity::class.java))
    }

    @Test
    fun tenMinutesInTheBackgroundWhileConnectedClosesTheResultPageAndStopsTheLink() {
        LinkStateManager.server = TsServer().apply { ip = "10.0.0.1" }
        // Binds the app's service connection, then starts the service, so LinkStateManager sees a
        // live connection.
        LinkStateManager.serviceConnection.connect(RuntimeEnvironment.getApplication(), LinkStateManager)
        DataStore.publicStore.putLong("profileId", PrivateDatabase.profileDao.create(Profile()))
        Core.startService()
        assertTrue(AppRun.until { LinkStateManager.connected })
        val page = page()
        page.pause().stop()
        // Stopping the last page while connected arms a background timer job.
        val timer = LinkStateManager.backgroundTimeout!!
        assertTrue(timer.isActive)
        page.restart()
        // Returning cancels that timer; the next stop arms a fresh one.
        assertTrue(timer.isCancelled)
        page.stop()
        // At 599 s the page is still open. At 600.1 s it is finishing and the link is down, so the
        // timeout falls between the two.
        away(599_000)
        assertFalse(page.get().isFinishing)
        away(1_100)
        assertTrue(page.get().isFinishing)
        assertFalse(LinkStateManager.connected)
    }
}
