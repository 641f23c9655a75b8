/*
 * Creates Handlers whose messages are asynchronous, so sync barriers do not hold them back.
 * createHandler picks its route by API level, and the object's init builds one such handler for
 * the main looper, ignoring any failure.
 */
package ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {

        // Any failure while building the main-thread wrapper is ignored.
        try {
            HandlerWrapper(createHandler(Looper.getMainLooper()), null, false)

        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and later, the static createAsync is found by reflection, and a failed lookup
            // here is not caught.
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                *arrayOf<Class<*>>(Looper::class.java)
            )
            val handler = createAsyncMethod.invoke(null, looper)

            handler as Handler
        } else {
            val constructor: Constructor<Handler>
            return try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // The last argument true marks the handler asynchronous; if this constructor is
                // missing, a plain synchronous Handler is returned instead.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
