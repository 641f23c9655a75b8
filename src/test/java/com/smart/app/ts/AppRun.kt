package com.smart.app.ts

import android.content.Intent
import android.os.Looper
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

    /** The next page the app started, if its class is [cls]. */
    fun started(cls: Class<*>): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.takeIf { it.component?.className == cls.name }
            ?.also { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
}
