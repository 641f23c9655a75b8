package home.connect

import android.view.View
import com.smart.app.ts.pages.TsHomeActivity

/** The menu button: no menu page exists, so it opens the server list as the server row does. */
class MenuClickListener(activity: TsHomeActivity) : View.OnClickListener by ProfileClickListener(activity)
