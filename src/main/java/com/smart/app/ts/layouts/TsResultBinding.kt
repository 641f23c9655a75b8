/*
 * Holds the result page's root view and the five views found in it: the action button, the status
 * image, the tip text, the country text and the ad container.
 */
package com.smart.app.ts.layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tideswindow.littlebule.R

/** The result page's views, from R.layout.ts_result. */
class TsResultBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup runs once at construction. If the layout lacks one of these ids, inflate throws,
     * because the properties are non-null.
     */
    val actionButton: View = root.findViewById(R.id.action_button)
    val statusImage: ImageView = root.findViewById(R.id.status_image)
    val tipText: TextView = root.findViewById(R.id.tip_text)
    val countryText: TextView = root.findViewById(R.id.country_text)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater) = TsResultBinding(inflater.inflate(R.layout.ts_result, null, false))
    }
}
