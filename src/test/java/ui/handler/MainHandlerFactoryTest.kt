/*
 * Checks that MainHandlerFactory.createHandler gives a handler on the given looper whose messages
 * are sent asynchronous.
 */
package ui.handler

import android.app.Application
import android.os.Looper
import android.os.Message
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainHandlerFactoryTest {

    @Test
    fun createHandlerGivesAsyncHandlerOnMainLooper() {
        val handler = MainHandlerFactory.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        val message = Message.obtain()
        handler.sendMessage(message)
        // An async handler marks every message it sends, so the flag shows how the handler was
        // built.
        assertTrue(message.isAsynchronous)
    }
}
