/*
 * Shows a long toast on the main thread saying VPN use is unsupported in Chinese Mainland, waits
 * three seconds, then calls LinkStateManager.exitApp. If the calling coroutine is cancelled during
 * the delay, exitApp is skipped.
 */
package app.ads

import android.widget.Toast
import com.smart.app.ts.mybase.TidesApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ChinaCheckCoroutine {
    suspend fun run(scope: CoroutineScope){
        //提示vpn合规提示或者进入中国大陆提示
        scope.launch(Dispatchers.Main) {
            Toast.makeText(
                TidesApp.app,
                "The laws and policies of Chinese Mainland do not support the use of VPN",
                Toast.LENGTH_LONG
            ).show()
        }
        delay(3000)
        //退出应用
        LinkStateManager.exitApp()
    }
}
