/*
 * Handles the home page's connect button. The cover is hidden first. A tap during the connecting
 * animation stops there. Otherwise the tap launches a disconnect coroutine when connected, and
 * asks the activity to connect when not.
 */
package home.connect

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.LinkStateManager
import com.smart.app.ts.pages.TsHomeActivity
import kotlinx.coroutines.launch

/** The connect button: hides the cover, then connects, or disconnects while connected. */
class ConnectClickListener(private val activity: TsHomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.binding().coverLayout.visibility = View.GONE
        if (activity.isConnectingAnimating()) return
        if (LinkStateManager.connected) {
            // The job is stored as statusJob and runs in the activity's lifecycle scope, so it is
            // cancelled when the activity is destroyed.
            activity.statusJob = activity.lifecycleScope.launch { GotoDisconnectCoroutine(activity).run() }
        } else {
            activity.connectToVpn()
        }
    }
}
