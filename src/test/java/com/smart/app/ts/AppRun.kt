package com.smart.app.ts

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app's main looper in steps of 100 ms of app time, letting its background threads work. */
object AppRun {
    fun until(seconds: Int = 30, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return done()
    }

    /**
     * Waits up to 10 s until the app's analytics events with these names were logged, as seen in
     * their FIREBASE uploads to the events stand-in: "fugue" is the name, with an empty object under it.
     */
    fun logged(vararg names: String): Boolean {
        val seen = {
            val bodies = DeviceSetup.endpoints.received.let { synchronized(it) { it.toList() } }
            bodies.mapNotNull { runCatching { JSONObject(it) }.getOrNull() }
                .filter { it.optJSONObject(it.optString("fugue"))?.length() == 0 }.map { it.getString("fugue") }
        }
        return waitFor(10) { seen().containsAll(names.toList()) }
    }

    /** Waits up to [seconds] of real time, for work on the app's background threads, until [done]. */
    fun waitFor(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) { if (done()) return true; Thread.sleep(100) }
        return done()
    }

    /** The next page the app started, if its class is [cls]. */
    fun started(cls: Class<*>): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.takeIf { it.component?.className == cls.name }
            ?.also { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
}
