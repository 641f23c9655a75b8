/*
 * Checks event uploads: the common parameters in each body, one retry then caching on failure,
 * batch sending of cached entries, and remote config values replacing defaults. closePort points
 * the events URL at a port that was just freed, so uploads fail. restore puts back the URL, the
 * remote config cache and tidesUpdate after each test. cachedTimes reads a slot's cached entries
 * from preferences, where they are kept as a JSON array under the slot's name.
 */
package com.smart.app.ts

import android.os.Bundle
import app.ads.EventReporter
import app.ads.FirebaseConfigHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsTbaCache
import com.smart.app.ts.mybean.TsTbaPosition
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefsstore.PreferenceStore
import java.net.ServerSocket
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class EventReportingTest {
    private val server = DeviceSetup.endpoints
    private val prefs get() = PreferenceStore.preferences()

    @After
    fun restore() {
        EventReporter.eventsUrl = server.eventsUrl
        FirebaseRemoteConfig.getInstance().activatedCache = null
        TidesApp.tidesUpdate = 99
    }

    /**
     * ServerSocket(0) takes a free port and use closes it at once, so connections to that address
     * are refused.
     */
    private fun closePort() { EventReporter.eventsUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" } }

    private fun cachedTimes(p: TsTbaPosition) = JSONArray(prefs.getString(p.name, "[]")).let { a -> List(a.length()) { a.getJSONObject(it).getLong("time") } }

    @Test
    fun logEventUploadsWithCommonParameters() {
        FirebaseConfigHelper.logEvent("tide_test", Bundle().apply { putString("place", "a") })
        var body: JSONObject? = null
        // Keeps the first body whose "fugue" is tide_test; the assertions below read its fields.
        assertTrue(AppRun.waitFor(10) { server.received.toList().firstOrNull { "\"fugue\":\"tide_test\"" in it }?.also { body = JSONObject(it) } != null })
        assertEquals("5e0a1c2b3d4f6789", body!!.getString("pack"))
        assertEquals(prefs.getString("distinct_id", null), body!!.getString("odium"))
        assertEquals("127.0.0.1", body!!.getString("strike"))
        // The logged "place" parameter appears under the key "place&rudder".
        assertEquals("a", body!!.getString("place&rudder"))
        assertEquals(0, body!!.getJSONObject("tide_test").length())
    }

    @Test
    fun failedUploadRetriesOnceAfterTenSecondsThenCaches() {
        closePort()
        TsTbaPosition.INSTALL.uploadData(EventReporter.buildEventParams(1L), true)
        Thread.sleep(3000)
        // After 3 s nothing is cached yet, because the single retry waits 10 s.
        assertEquals(emptyList<Long>(), cachedTimes(TsTbaPosition.INSTALL))
        // The flag is set just after the payload is cached.
        assertTrue(AppRun.waitFor(20) { prefs.getBoolean("install_tba", false) })
        val cached = JSONArray(prefs.getString("INSTALL", null))
        assertEquals(1, cached.length())
        // The cached content is the payload itself; "syllable" is the 1L passed to
        // buildEventParams.
        assertEquals(1L, JSONObject(cached.getJSONObject(0).getString("content")).getLong("syllable"))
    }

    @Test
    fun reportCachesSendsOneBatchKeepsItOnFailureAndDropsOldEntries() {
        // Waits until the app's startup has polled this cache, so that poll is over before the
        // entries below are put.
        assertTrue(AppRun.waitFor(10) { prefs.contains("ADMOB") }) // the app's start has polled this cache
        val now = System.currentTimeMillis()
        val times = listOf(now - 5 * 86400000L, now - 1000, now)
        TsTbaPosition.ADMOB.putCaches(ArrayList(times.map { t -> TsTbaCache().apply { time = t; content = "{\"syllable\":$t}" } }))
        closePort()
        TsTbaPosition.ADMOB.reportCaches()
        // A failed send keeps the two newer entries and drops the one 5 days old.
        assertTrue(AppRun.waitFor(10) { cachedTimes(TsTbaPosition.ADMOB) == times.drop(1) })
        EventReporter.eventsUrl = server.eventsUrl
        TsTbaPosition.ADMOB.reportCaches()
        // Success sends the remaining contents as one JSON array in stored order, then empties the
        // cache.
        val batch = "[{\"syllable\":${now - 1000}},{\"syllable\":$now}]"
        assertTrue(AppRun.waitFor(10) { batch in server.received.toList() })
        assertEquals(emptyList<Long>(), cachedTimes(TsTbaPosition.ADMOB))
        // when every entry is older than 3 days, all are dropped and none is sent
        TsTbaPosition.ADMOB.putCaches(arrayListOf(TsTbaCache().apply { time = now - 5 * 86400000L; content = "{\"old\":1}" }))
        TsTbaPosition.ADMOB.reportCaches()
        // Entries older than 3 days are dropped before reportCaches returns, and nothing is sent.
        assertEquals(emptyList<Long>(), cachedTimes(TsTbaPosition.ADMOB))
        assertFalse(AppRun.waitFor(2) { server.received.toList().any { "\"old\":1" in it } })
    }

    @Test
    fun remoteValuesReplaceDefaults() {
        // Before any fetch, the default server config is in use.
        assertTrue("Chicago -1" in FirebaseConfigHelper.getServerConfig())
        FirebaseRemoteConfig.getInstance().activatedCache = JSONObject().put("tides_update", 7)
            .put("tides_server", Base64.getEncoder().encodeToString("[]".toByteArray())).toString()
        assertEquals("[]", FirebaseConfigHelper.getServerConfig())
        // tides_update is read when the app is created: run the app's onCreate again.
        (RuntimeEnvironment.getApplication() as TidesApp).onCreate()
        assertEquals(7L, TidesApp.tidesUpdate)
    }
}
