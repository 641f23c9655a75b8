package home.connect

import android.content.Intent
import android.view.View
import com.smart.app.ts.pages.TsHomeActivity
import com.smart.app.ts.pages.TsLocationActivity

/** Opens the server list for request 100; home's onActivityResult takes the choice. */
class ProfileClickListener(private val activity: TsHomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityForResult(Intent(activity, TsLocationActivity::class.java), 100)
    }
}
