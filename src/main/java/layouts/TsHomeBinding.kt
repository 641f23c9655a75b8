/*
 * Holds the home page's root view and the ten views the page uses. They are the ad container and
 * the cover, the loading and status images, the connect and menu buttons, the server row with its
 * flag and name, and the time text. Each is found by id once when the binding is built.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tideswindow.littlebule.R

/** The home page's views, from R.layout.ts_home. */
class TsHomeBinding private constructor(private val root: View) : ViewBinding {
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
    /**
     * ConnectClickListener hides this cover before doing anything else on a tap.
     */
    val coverLayout: View = root.findViewById(R.id.cover_layout)
    val loadingImage: ImageView = root.findViewById(R.id.loading_image)
    val serverLayout: View = root.findViewById(R.id.server_layout)
    val connectButton: ImageView = root.findViewById(R.id.connect_button)
    val menuButton: View = root.findViewById(R.id.menu_button)
    val statusImage: ImageView = root.findViewById(R.id.status_image)
    val timeText: TextView = root.findViewById(R.id.time_text)
    val serverFlag: ImageView = root.findViewById(R.id.server_flag)
    val serverName: TextView = root.findViewById(R.id.server_name)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater) = TsHomeBinding(inflater.inflate(R.layout.ts_home, null, false))
    }
}
