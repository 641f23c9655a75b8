/*
 * Holds the server list page's root view together with its back button and recycler view, each
 * found by id once at construction.
 */
package com.smart.app.ts.layouts

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tideswindow.littlebule.R

/** The server list page's views, from R.layout.ts_location. */
class TsLocationBinding private constructor(private val root: View) : ViewBinding {
    /**
     * findViewById gives null for a missing id, and a non-null Kotlin property then throws at
     * construction, so the layout must contain both views.
     */
    val backButton: View = root.findViewById(R.id.back_button)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater) = TsLocationBinding(inflater.inflate(R.layout.ts_location, null, false))
    }
}
