package home.connect

import app.ads.LinkStateManager
import com.smart.app.ts.pages.TsHomeActivity
import com.tideswindow.littlebule.R
import kotlinx.coroutines.delay
import com.github.shadowsocks.Core

internal class GotoDisconnectCoroutine(private val activity: TsHomeActivity) {
    suspend fun run() {
        activity.setConnectingAnimation(true)
        activity.binding().statusImage.setImageResource(R.mipmap.ts_home_disconnecting_status)
        activity.binding().connectButton.setImageResource(R.mipmap.ts_home_disconnecting_btn)
        // The 3 s pause keeps the disconnecting images visible before the session flag changes and
        // the VPN service stops.
        delay(3000L)
        LinkStateManager.sessionActive = true
        Core.stopService()
    }
}
