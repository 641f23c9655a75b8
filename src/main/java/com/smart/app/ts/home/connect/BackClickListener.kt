package com.smart.app.ts.home.connect

import android.app.Activity
import android.view.View

/** A page's back button: the same as the page's Back. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onBackPressed()
}

/** The result page's action button is its Back, which shows the ad in tide mode. */
typealias ResultHomeListener = BackClickListener
