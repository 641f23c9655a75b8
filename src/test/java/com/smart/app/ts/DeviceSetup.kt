package com.smart.app.ts

import android.provider.Settings
import app.ads.EventReporter
import app.ads.NetworkChangeCallback
import endpoints.StandInServer
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before the app is created: gives the Robolectric device the ANDROID_ID a real device has, and
 * points the app's two endpoint settings at the local stand-in server.
 */
class DeviceSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e0a1c2b3d4f6789")
        EventReporter.eventsUrl = endpoints.eventsUrl
        NetworkChangeCallback.url = endpoints.ipInfoUrl
    }

    companion object {
        val endpoints by lazy { StandInServer() }
    }
}
