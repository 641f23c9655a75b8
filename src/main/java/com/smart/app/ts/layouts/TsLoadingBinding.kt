/*
 * Holds the loading page's root view and its progress bar, which is looked up once when the
 * binding is built.
 */
package com.smart.app.ts.layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.tideswindow.littlebule.R

/** The loading page's views, from R.layout.ts_loading. */
class TsLoadingBinding private constructor(private val root: View) : ViewBinding {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)

    override fun getRoot() = root

    companion object {
        /**
         * With no parent, the root's layout_ attributes are not applied until the view is
         * attached, as setContentView does.
         */
        fun inflate(inflater: LayoutInflater) = TsLoadingBinding(inflater.inflate(R.layout.ts_loading, null, false))
    }
}
