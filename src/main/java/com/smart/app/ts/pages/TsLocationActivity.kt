/*
 * Shows the server picker. The list is the default server at index 0 followed by servers parsed
 * from the remote server config JSON. The adapter shares the same servers list, so entries added
 * in loadData are the ones it displays. A tap records the choice in LinkStateManager, sets result
 * 200 and finishes. When tide_mode is on, the BACK ad is also preloaded.
 */
package com.smart.app.ts.pages

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.smart.app.ts.adapters.ServerAdapter
import app.ads.AdController
import app.ads.FirebaseConfigHelper
import app.ads.LinkStateManager
import com.smart.app.ts.baseui.BaseActivity
import com.smart.app.ts.home.connect.BackClickListener
import com.smart.app.ts.layouts.TsLocationBinding
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.mybean.TsServer
import prefsstore.PreferenceStore
import androidx.viewbinding.ViewBinding

class TsLocationActivity : BaseActivity() {
    val servers = ArrayList<TsServer>()

    override fun createViewBinding(): ViewBinding {
        return TsLocationBinding.inflate(layoutInflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        (binding as TsLocationBinding).backButton.setOnClickListener(BackClickListener(this))
        val adapter = ServerAdapter(object : ServerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Index 0 is always the default entry; choosing it leaves the previously stored
                // server untouched.
                LinkStateManager.useDefaultServer = position == 0
                if (position != 0) {
                    LinkStateManager.server = servers[position]
                }
                // The caller sees 200 only when a server was picked, not when back was pressed.
                setResult(200)
                finish()
            }
        }, servers)
        (binding as TsLocationBinding).recyclerView.layoutManager = GridLayoutManager(this, 1)
        (binding as TsLocationBinding).recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        FirebaseConfigHelper.logEvent("tide_serverlist", null)
        servers.add(LinkStateManager.createDefaultServer())
        servers.addAll(Gson().fromJson(FirebaseConfigHelper.getServerConfig(), object : TypeToken<ArrayList<TsServer>>(){}.type))
        PreferenceStore.instance.let {
            // A missing tide_mode key is treated as false.
            val tideMode = if (it.preferences().contains("tide_mode")) it.preferences().getBoolean("tide_mode", false) else false
            if (tideMode) {
                AdController.loadAd(TsAdPosition.BACK)
            }
        }
    }

    override fun onBackPressed() {
        // Both events are logged before super closes the screen.
        FirebaseConfigHelper.logEvent("tide_listBack", null)
        FirebaseConfigHelper.logEvent("tide_return_2", null)
        super.onBackPressed()
    }
}
