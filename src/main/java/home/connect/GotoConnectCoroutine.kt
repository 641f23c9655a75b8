/*
 * Before the tide screen is entered, a random draw may clear the cached ads of five positions,
 * then child jobs load ads for up to four positions while another only waits 3 s.
 * withTimeoutOrNull returns once all children finish or 10 s pass, so the wait lasts between 3 and
 * 10 s, and handleTideEnter runs either way.
 */
package home.connect

import app.ads.AdController
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.pages.TsHomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import prefsstore.PreferenceStore
import kotlin.random.Random

internal class GotoConnectCoroutine(private val activity: TsHomeActivity) {
    suspend fun run() {
        withTimeoutOrNull(10000) {
            // nextDouble() * 100 lies in [0, 100), so tidesUpdate acts as a percentage: with 30, a
            // draw of 12.5 clears the caches and a draw of 64.0 keeps them.
            val needRefresh: Boolean =
                TidesApp.tidesUpdate >= Random.nextDouble() * 100
            if (needRefresh) {
                TsAdPosition.LOADIING.adCaches.clear()
                TsAdPosition.HOME.adCaches.clear()
                TsAdPosition.CONNECT.adCaches.clear()
                TsAdPosition.RESULT.adCaches.clear()
                TsAdPosition.BACK.adCaches.clear()
            }
            // CONNECT, HOME and BACK load only when tide_mode is stored as true, while RESULT
            // below loads regardless.
            launch {
                if (PreferenceStore.preferences().contains("tide_mode") &&
                    PreferenceStore.preferences().getBoolean("tide_mode", false)
                ) {
                    AdController.loadAd(TsAdPosition.CONNECT)?.await()
                }
            }
            launch {
                if (PreferenceStore.preferences().contains("tide_mode") &&
                    PreferenceStore.preferences().getBoolean("tide_mode", false)
                ) {
                    AdController.loadAd(TsAdPosition.HOME)?.await()

                }
            }
            launch {
                AdController.loadAd(TsAdPosition.RESULT)?.await()
            }
            launch {
                if (PreferenceStore.preferences().contains("tide_mode") &&
                    PreferenceStore.preferences().getBoolean("tide_mode", false)
                ) {
                    AdController.loadAd(TsAdPosition.BACK)?.await()

                }
            }
            launch {
                delay(3000L)
            }
        }
        TsHomeActivity.handleTideEnter(activity, true)
    }

}
