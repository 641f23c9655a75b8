package com.smart.app.ts

import android.net.ConnectivityManager
import app.ads.NetworkChangeCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import prefsstore.PreferenceStore
import java.net.ServerSocket
import java.security.Permission
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class IpLookupTest {
    private val server = DeviceSetup.endpoints
    private val prefs get() = PreferenceStore.preferences()

    @After
    fun restore() {
        server.country = "US"
        NetworkChangeCallback.url = server.ipInfoUrl
    }

    /** The system announces a network to the callback the app requested at its start. */
    private fun networkAvailable() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // single() fails the test if the app registered no NetworkChangeCallback or more than one;
        // onAvailable is then called directly, as the system would, with a shadow network.
        shadowOf(cm).networkCallbacks.filterIsInstance<NetworkChangeCallback>().single().onAvailable(ShadowNetwork.newInstance(1))
    }

    @Test
    fun usAnswerStoresTheIpAndKeepsTheApp() {
        networkAvailable()
        assertTrue(AppRun.until { prefs.contains("client_ip") })
        assertEquals("127.0.0.1", prefs.getString("client_ip", null))
        // The condition never holds, so this just keeps the app running to the limit, giving any
        // late toast time to appear.
        AppRun.until(2) { false }
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun cnAnswerShowsTheToastAndExits() {
        server.country = "CN"
        val exit = AtomicInteger(-1)
        // System.exit becomes a recorded status and a SecurityException, so the exit ends neither
        // the JVM nor the test run; checkPermission allows every other check.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exit.set(status); throw SecurityException("exit kept for the test") }
        })
        try {
            networkAvailable()
            // The CN path must end with status 0.
            assertTrue(AppRun.until(200) { exit.get() == 0 })
            assertEquals("The laws and policies of Chinese Mainland do not support the use of VPN", ShadowToast.getTextOfLatestToast())
        } finally {
            // Done in finally so later tests never run with exits blocked, even when an assertion
            // above fails.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun failedLookupStoresNothing() {
        // Port 0 binds a free port, and use closes the socket before the lookup runs, so the
        // request to that port is refused.
        NetworkChangeCallback.url = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/json" }
        networkAvailable()
        // Gives the failed request time to finish before checking that nothing was stored.
        AppRun.until(10) { false }
        assertFalse(prefs.contains("client_ip"))
    }
}
