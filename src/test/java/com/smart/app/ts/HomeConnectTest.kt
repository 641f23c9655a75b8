package com.smart.app.ts

import android.app.Activity
import android.os.Looper
import android.util.Base64
import app.ads.AdController
import app.ads.AppLifecycleTracker
import app.ads.FirebaseConfigHelper
import app.ads.LinkStateManager
import com.github.shadowsocks.Core
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.smart.app.ts.mybean.TsAdConfig
import com.smart.app.ts.pages.TsHomeActivity
import com.smart.app.ts.pages.TsResultActivity
import org.junit.Assert.*
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import prefsstore.PreferenceStore
import java.time.Duration

/** Connect and disconnect from the home page. */
@RunWith(RobolectricTestRunner::class)
class HomeConnectTest {
    private val home = Link.home()

    private fun tap() = home.binding().connectButton.performClick()

    private fun answerPermission(result: Int) =
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, result, null)

    private fun resultOpened() = AppRun.until { AppRun.started(TsResultActivity::class.java) != null }

    @Test
    fun connectReachesTheResultPageWithTheTimerRunning() {
        PreferenceStore.put("tide_mode", true) // the result page comes through the connect ad's callback
        tap()
        ShadowVpnService.setPrepareResult(null)
        answerPermission(Activity.RESULT_OK)
        assertTrue(resultOpened() && AppRun.logged("tide_link2"))
        assertEquals(listOf("192.0.2.1"), Link.linkedIps())
        assertEquals("00:00:01", home.binding().timeText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotEquals("00:00:01", home.binding().timeText.text.toString())
    }

    @Test
    fun disconnectLogsTheDuration() {
        ShadowVpnService.setPrepareResult(null)
        tap()
        assertTrue(resultOpened())
        tap()
        assertTrue(resultOpened() && AppRun.logged("tide_disLink"))
        assertFalse(LinkStateManager.connected)
        assertTrue(Link.events("tide_disLink").single().getString("duration&rudder").toLong() > 0)
        assertEquals("00:00:00", home.binding().timeText.text.toString())
    }

    @Test
    fun errorPathsLeaveTheLinkDown() {
        // Permission denied, then no active network (a toast): neither attempts a link.
        tap()
        answerPermission(Activity.RESULT_CANCELED)
        ShadowVpnService.setPrepareResult(null)
        shadowOf(Core.connectivity).setDefaultNetworkActive(false)
        tap()
        assertEquals("Local network is not turned on.", ShadowToast.getTextOfLatestToast())
        // An empty server list: no server is drawn and the page stays disconnected.
        shadowOf(Core.connectivity).setDefaultNetworkActive(true)
        Link.servers("[]")
        tap()
        AppRun.until(2) { false }
        assertEquals("Try it agin.", ShadowToast.getTextOfLatestToast())
        assertNull(LinkStateManager.server)
        assertFalse(LinkStateManager.connected)
        assertFalse(home.isConnectingAnimating())
        // Its tide_link is the only one, posted after the other two paths' events.
        assertTrue(AppRun.logged("tide_pm", "tide_link"))
        assertEquals(1, Link.events("tide_link").size)
    }
}

/** The link tests' start: a remote server list, the link's statics reset, a home page. */
object Link {
    /** The analytics events [name] as their FIREBASE uploads reached the events stand-in. */
    fun events(name: String) = DeviceSetup.endpoints.received.let { synchronized(it) { it.toList() } }
        .mapNotNull { runCatching { JSONObject(it) }.getOrNull() }.filter { it.optString("fugue") == name && it.has(name) }

    fun linkedIps() = events("tide_link2").map { it.getString("rot&rudder") }

    fun servers(json: String) {
        FirebaseRemoteConfig.getInstance().activatedCache =
            """{"tides_server": "${Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)}"}"""
    }

    fun home(): TsHomeActivity {
        LinkStateManager.listener = null
        Core.stopService()
        shadowOf(Looper.getMainLooper()).idle()
        LinkStateManager.apply { connected = false; server = null; useDefaultServer = true; sessionActive = false }
        AppLifecycleTracker.inBackground = false
        DeviceSetup.endpoints.received.clear()
        // France has weight 0: a draw never takes it.
        servers("""[{"ip":"192.0.2.1","ports":[8388],"countryName":"Japan","countryCode":"jp","weight":1},
            {"ip":"192.0.2.2","ports":[8388],"countryName":"France","countryCode":"fr","weight":0}]""")
        // What the loading page sets before home opens.
        AdController.config = Gson().fromJson(FirebaseConfigHelper.getAdsConfig(), TsAdConfig::class.java)
        return Robolectric.buildActivity(TsHomeActivity::class.java).setup().get()
    }
}
