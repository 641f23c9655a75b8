/*
 * Shows the outcome of a connection attempt. The status image, tip text and analytics events
 * depend on LinkStateManager.connected. The country label comes from the default server or the
 * stored selection. On back, when tide_mode is on, the CONNECT ad is shown first and the screen
 * closes in its callback; otherwise it closes at once. Each resume, after 200 ms, loads the RESULT
 * ad into adContainer and adds a placeholder image when nothing was added.
 */
package com.smart.app.ts.pages

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.AdController
import app.ads.FirebaseConfigHelper
import app.ads.LinkStateManager
import com.smart.app.ts.baseui.BaseActivity
import com.smart.app.ts.home.connect.ResultHomeListener
import com.smart.app.ts.layouts.TsResultBinding
import com.smart.app.ts.mybean.TsAdPosition
import prefsstore.PreferenceStore
import androidx.viewbinding.ViewBinding
import com.tideswindow.littlebule.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TsResultActivity : BaseActivity() {
    override fun createViewBinding(): ViewBinding {
        return TsResultBinding.inflate(layoutInflater)
    }

    override fun loadData() { }

    override fun initView() {
        (binding as TsResultBinding).actionButton.setOnClickListener(ResultHomeListener(this))
        // The two branches log different event names, and finishWithReport later uses the same
        // flag to pick its back event.
        if (LinkStateManager.connected) {
            FirebaseConfigHelper.logEvent("tide_re1", null)
            FirebaseConfigHelper.logEvent("tide_enter_5", null)
            (binding as TsResultBinding).statusImage.setImageResource(R.mipmap.ts_result_connect_status)
            (binding as TsResultBinding).tipText.text = resources.getString(R.string.result_connect_tip)
        } else {
            FirebaseConfigHelper.logEvent("tide_re2", null)
            FirebaseConfigHelper.logEvent("tide_enter_6", null)
            (binding as TsResultBinding).statusImage.setImageResource(R.mipmap.ts_result_disconnect_status)
            (binding as TsResultBinding).tipText.text = resources.getString(R.string.result_disconnect_tip)
        }
        // When useDefaultServer is false, server must already be set, as happens when a non-default server
        // is chosen in the list.
        if (LinkStateManager.useDefaultServer) {
            (binding as TsResultBinding).countryText.text = LinkStateManager.createDefaultServer().countryName
        } else {
            (binding as TsResultBinding).countryText.text = LinkStateManager.server!!.countryName
        }
    }

    override fun onBackPressed() {
        PreferenceStore.instance.let {
            // A missing tide_mode key counts as false, so the back ad is skipped.
            val tideMode = if (it.preferences().contains("tide_mode")) it.preferences().getBoolean("tide_mode", false) else false
            if (tideMode) {
                FirebaseConfigHelper.logEvent("tide_enter_7", null)
                AdController.loadAd(TsAdPosition.CONNECT)
                // The location tag is set before showAd so the ad shown is tagged as coming from
                // the back action.
                TsAdPosition.CONNECT.showLocation = "BACK"
                // The screen stays open until the ad flow calls back, and only then closes.
                AdController.showAd(TsAdPosition.CONNECT, this, null) {
                    finishWithReport()
                }
            } else {
                finishWithReport()
            }
        }
    }

    /**
     * Calls super.onBackPressed directly, so the tide_mode ad check in this class's override does
     * not run again.
     */
    fun finishWithReport() {
        FirebaseConfigHelper.logEvent("tide_resultBack", null)
        FirebaseConfigHelper.logEvent(if (LinkStateManager.connected) {
            "tide_re1_back"
        } else {
            "tide_re2_back"
        }, null)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The wait lets a quick leave happen first. If the activity is no longer resumed, the
            // ad is neither loaded nor shown.
            delay(200)
            if(!this@TsResultActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@launch
            }
            // The safe call skips the wait when loadAd returns null; showAd is still attempted.
            AdController.loadAd(TsAdPosition.RESULT)?.await()
            AdController.showAd(TsAdPosition.RESULT, this@TsResultActivity, (binding as TsResultBinding).adContainer) {
                // Empty container after showAd means no ad view was placed, so a placeholder image
                // fills the slot.
                if ((binding as TsResultBinding).adContainer.childCount == 0) {
                    this@TsResultActivity.let {
                        ImageView(it).apply {
                            setImageResource(R.mipmap.ts_home_native_ad_holder)
                        }.also {
                            (binding as TsResultBinding).adContainer.addView(it)
                        }
                    }
                }
            }
        }
    }
}
