package home.connect

import com.smart.app.ts.pages.TsHomeActivity

/** Runs after the connect ad: opens the result page. */
class ShowAdCallback(private val activity: TsHomeActivity) : () -> Unit {
    override fun invoke() = activity.openResultIfResumed()
}
