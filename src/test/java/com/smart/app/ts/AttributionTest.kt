/*
 * Covers install attribution and startup caching. attribute() makes the package manager expose a
 * Play Store referrer service that answers with the given referrer. It then runs ReferrerConnect
 * and reads back the install post and the place event the app sends. The two referrer tests differ
 * only in the place reported and in the tide_mode flag. Other tests cover the referrer listener's
 * result, how the advertising id and flag are cached at startup, and the cap on first-open
 * uploads.
 */
package com.smart.app.ts

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import app.ads.FirstOpenUploader
import app.ads.InstallReferrerListener
import app.ads.ReferrerConnect
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefsstore.PreferenceStore
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class AttributionTest {
    private val prefs get() = PreferenceStore.preferences()

    /** Plays the Play Store's referrer service with [referrer], runs the app's referrer job; gives the place it reports. */
    private fun attribute(referrer: String): String {
        val app = RuntimeEnvironment.getApplication()
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Registering the store package, its service and an intent filter for the bind action lets
        // the referrer bind intent resolve to this component.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = store.packageName; longVersionCode = 90_000_000 })
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        val bind = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter(bind))
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on Android: endConnection reports no disconnect
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(store), store,
            object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle) = Bundle().apply {
                    putString("install_referrer", referrer)
                    putLong("referrer_click_timestamp_seconds", 1_700_000_000)
                }
            })
        val received = DeviceSetup.endpoints.received
        // Only bodies received after this count are searched, so posts from earlier tests cannot
        // match.
        val seen = received.size
        // The job runs on a background coroutine while the test steps the main looper.
        GlobalScope.launch { ReferrerConnect().connect() }
        val posts = { synchronized(received) { received.drop(seen) }.map { JsonParser.parseString(it) }.filter { it.isJsonObject } }
        val post = { key: String -> posts().firstOrNull { it.asJsonObject.has(key) }?.asJsonObject }
        // Both the install post, keyed by "rhapsody", and the place event must arrive before the
        // checks run.
        assertTrue(AppRun.until { post("rhapsody") != null && post("tide_place&rudder") != null })
        assertTrue(prefs.getBoolean("refer_end", false))
        val install = post("rhapsody")!!
        assertEquals("keno", install["fugue"].asString)
        assertEquals(referrer, install["rhapsody"].asString)
        // The click timestamp is passed through in seconds under "inferior".
        assertEquals(1_700_000_000, install["inferior"].asLong)
        val place = post("tide_place&rudder")!!["tide_place&rudder"].asString
        return place
    }

    @Test
    fun gclidReferrerTurnsTideModeOn() {
        // A gclid referrer gives place "a" and stores tide_mode as true.
        assertEquals("a", attribute("gclid=abc&utm_source=google-play"))
        assertTrue(prefs.getBoolean("tide_mode", false))
    }

    @Test
    fun organicReferrerLeavesTideModeOff() {
        // An organic referrer gives place "d" and never writes the tide_mode key.
        assertEquals("d", attribute("utm_source=google-play&utm_medium=organic"))
        assertFalse(prefs.contains("tide_mode"))
    }

    @Test
    fun aServiceDisconnectAfterSetupKeepsItsResult() {
        val ok = runBlocking {
            // Setup code 0 resumes the continuation with true; a disconnect after that leaves the
            // result unchanged.
            suspendCancellableCoroutine { InstallReferrerListener(it).run { onInstallReferrerSetupFinished(0); onInstallReferrerServiceDisconnected() } }
        }
        assertTrue(ok)
    }

    @Test
    fun startupCachesTheAdvertisingIdAndFlagOnce() {
        // The app's start: no Play services here, so the id is "" and tracking is allowed.
        assertTrue(AppRun.until { prefs.contains("tide_user") })
        assertEquals("", prefs.getString("google_id", null))
        assertEquals("faun", prefs.getString("admob_limit", null))
        // A later start keeps them; tide_user, set after them, shows that its startup task ran.
        PreferenceStore.put("google_id", "id-1")
        PreferenceStore.put("admob_limit", "fruit")
        prefs.edit().remove("tide_user").commit()
        // Running onCreate again repeats the startup task with the values already stored.
        RuntimeEnvironment.getApplication().onCreate()
        assertTrue(AppRun.until { prefs.contains("tide_user") })
        assertEquals("id-1", prefs.getString("google_id", null))
        assertEquals("fruit", prefs.getString("admob_limit", null))
    }

    @Test
    fun firstOpenStopsAfterSixUploads() {
        val times = Ref.IntRef()
        // On the Main dispatcher, the uploader's waits pass only as AppRun steps the looper.
        val job = GlobalScope.launch(Dispatchers.Main) { FirstOpenUploader(times).upload() }
        // Uploads at 0, 10, ... 50 s of app time; the count passes 5 only when the last wait ends.
        assertFalse(AppRun.until(55) { times.element > 5 })
        // The job then completes having uploaded exactly six times.
        assertTrue(AppRun.until(6) { job.isCompleted })
        assertEquals(6, times.element)
    }
}
