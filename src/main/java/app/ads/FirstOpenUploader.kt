/*
 * Uploads a first_open event every ten seconds until the shared counter reaches 6, incrementing it
 * after each wait so other holders of the IntRef can see the progress.
 */
package app.ads

import com.smart.app.ts.mybean.TsTbaPosition
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 上报首次打开事件，每隔10秒上报一次，直到计数达到6。
 */

class FirstOpenUploader(private val times: Ref.IntRef) {
    suspend fun upload() {
        while (times.element < 6) {
            TsTbaPosition.FIRST_OPEN.uploadData(EventReporter.buildEventParams(System.currentTimeMillis()).apply {
                addProperty("fugue", "first_open")
            }, true)
            delay(10000L)
            times.element++
        }
    }
}
