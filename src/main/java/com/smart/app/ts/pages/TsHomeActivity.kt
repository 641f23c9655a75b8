/*
 * Runs a VPN home screen that follows LinkStateManager state changes, swaps the connected,
 * disconnected and connecting visuals, and counts connected time. connectToVpn gets VPN
 * permission, checks for a network, picks a server by weight from remote config, saves it as a
 * Profile and starts Core's service. The Connected state leads to startConnecting, which spins the
 * loader and runs GotoConnectCoroutine. The Stopped state either reconnects after a server change
 * or goes through handleTideEnter to an ad or the result page. The callbacks and onResume share
 * the flags pendingResultOpen, skipNextResume and restartAfterServerChange.
 */
package com.smart.app.ts.pages

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.VpnService
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.AdController
import app.ads.AppLifecycleTracker
import app.ads.EventReporter
import app.ads.FirebaseConfigHelper
import app.ads.LinkStateManager
import baseui.BaseActivity
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.smart.app.ts.mybase.TidesApp
import com.smart.app.ts.mybean.TsAdPosition
import com.smart.app.ts.mybean.TsServer
import com.smart.app.ts.mybean.TsTbaPosition
import com.tideswindow.littlebule.R
import home.connect.ConnectClickListener
import home.connect.GotoConnectCoroutine
import home.connect.MenuClickListener
import home.connect.ProfileClickListener
import home.connect.ShowAdCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random
import layouts.TsHomeBinding
import prefsstore.PreferenceStore

class TsHomeActivity : BaseActivity<TsHomeBinding>() {

    /**
     * Built in setupViews and null before it; isConnectingAnimating and setConnectingAnimation
     * read its running state.
     */
    var rotateAnimator: ObjectAnimator? = null
    /**
     * Holds the running GotoConnectCoroutine. Whether it is still active decides how an Idle state
     * is handled.
     */
    var connectJob: Job? = null
    var timerJob: Job? = null
    var statusJob: Job? = null
    var lastResumeTime = 0L
    var lastPauseTime = 0L
    /**
     * While true, the next delayed onResume pass clears it and returns before the session upload
     * and home ad.
     */
    var skipNextResume = false
    /**
     * Time of the last SESSION upload, so uploads happen at most once per 30 seconds of resumes.
     */
    var lastUploadTime = 0L
    /**
     * Set when the result page could not open because the activity was not resumed; onResume opens
     * it later.
     */
    var pendingResultOpen = false
    /**
     * Marks a disconnect caused by a server change, so the following Stopped state reconnects
     * instead of showing the ad or result flow.
     */
    var restartAfterServerChange = false

    /**
     * Only RESULT_OK reruns connectToVpn, where prepare now returns null and the connect goes on;
     * a denial leaves the screen unchanged.
     */
    val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
        if (result?.resultCode == RESULT_OK) {
            connectToVpn()
        }
    }

    override fun inflateBinding() = TsHomeBinding.inflate(layoutInflater)

    override fun bindVpnService() {
        AppLifecycleTracker.trackStopTime = true
        // The listener is installed before the service connection starts, so early state callbacks
        // reach it.
        LinkStateManager.listener = object : LinkStateManager.StateListener {
            override fun onStateChanged(state: BaseService.State) {
                when(state) {
                    BaseService.State.Idle -> {
                        // An Idle state while still marked connected clears the session if a
                        // connect attempt is running; otherwise it shows the connected visuals.
                        if(LinkStateManager.connected) {
                            if(connectJob?.isActive == true) {
                                LinkStateManager.clearSession()
                            } else {
                                showConnectedState()
                            }
                        } else {
                            showDisconnectedState()
                        }
                    }
                    BaseService.State.Connected -> {
                        // startConnecting checks LinkStateManager.connected itself, so this only
                        // starts the animation if that flag is already true.
                        startConnecting()
                    }
                    BaseService.State.Stopped -> {
                        if (restartAfterServerChange) {
                            // The flag is reset before reconnecting, so the next Stopped state
                            // takes the normal path.
                            restartAfterServerChange = false
                            showDisconnectedState()
                            connectToVpn()
                        } else {
                            handleTideEnter(this@TsHomeActivity, false)
                        }
                    }
                    else -> {}
                }
            }
        }

        LinkStateManager.serviceConnection.connect(TidesApp.app, LinkStateManager)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The 200 ms delay is followed by a check for RESUMED, because the activity may have
            // paused in the meantime.
            delay(200)
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@launch
            }
            // A pending result page wins over every other resume step.
            if (pendingResultOpen) {
                openResultIfResumed()
                skipNextResume = false
                return@launch
            }
            if (skipNextResume) {
                skipNextResume = false
                return@launch
            }
            val currentTime = System.currentTimeMillis()
            // Example: an upload at 0 s and a resume at 10 s skips the upload; a resume at 31 s
            // uploads and resets the clock.
            if (currentTime - lastUploadTime > 30 * 1000) {
                TsTbaPosition.SESSION.uploadData(EventReporter.buildEventParams(System.currentTimeMillis()).apply { addProperty("fugue", "shanghai") }, true)
                lastUploadTime = currentTime
            }
            FirebaseConfigHelper.logEvent("tide_1", null)

            val tideModePrefs = PreferenceStore.preferences()
            // A missing key counts as off, and off hides the ad container.
            val isTideMode = tideModePrefs.contains("tide_mode") && tideModePrefs.getBoolean("tide_mode", false)
            if(!isTideMode) {
                binding().adContainer.visibility = View.INVISIBLE
                skipNextResume = false
                return@launch
            }
            FirebaseConfigHelper.logEvent("tide_enter_2", null)
            val adJob = AdController.loadAd(TsAdPosition.HOME)
            // The show waits for the load job to finish; a null job means no wait.
            adJob?.await()
            AdController.showAd(TsAdPosition.HOME, this@TsHomeActivity, binding().adContainer) {
                // An empty container after the show gets a placeholder image.
                if(binding().adContainer.childCount == 0) {
                    val imageView = ImageView(this@TsHomeActivity)
                    imageView.setImageResource(R.mipmap.ts_home_native_ad_holder)
                    binding().adContainer.addView(imageView)
                }
            }
            skipNextResume = false
        }
    }

    /**
     * When not resumed, the open is deferred by setting pendingResultOpen, which onResume handles.
     */
    fun openResultIfResumed() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingResultOpen = false
            startActivity(Intent(this, TsResultActivity::class.java))
        } else {
            pendingResultOpen = true
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the loader spins or the cover is shown. Otherwise it sends the
        // user to the launcher home instead of finishing.
        if (isConnectingAnimating()) return
        if (binding().coverLayout.visibility == View.VISIBLE) {
            return
        }
        FirebaseConfigHelper.logEvent("tide_return_2", null)
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    fun isConnectingAnimating(): Boolean = rotateAnimator?.isRunning == true

    override fun setupViews() {
        // Duration and repeat count are set each time it starts in setConnectingAnimation.
        rotateAnimator = ObjectAnimator.ofFloat(binding().loadingImage, "rotation", 0f, 360f)

        binding().serverLayout.setOnClickListener(ProfileClickListener(this))
        binding().connectButton.setOnClickListener(ConnectClickListener(this))
        binding().menuButton.setOnClickListener(MenuClickListener(this))

        updateServerInfo()

        if (LinkStateManager.connected) {
            showConnectedState()
        } else {
            showDisconnectedState()
        }

        // The cover is shown after the state visuals are set, and back presses are ignored while
        // it is visible.
        binding().coverLayout.visibility = View.VISIBLE
    }

    fun showConnectedState() {
        setConnectingAnimation(false)
        updateTimer()
        binding().statusImage.setImageResource(R.mipmap.ts_home_connected_status)
        binding().connectButton.setImageResource(R.mipmap.ts_home_disconnect_btn)
    }

    fun showDisconnectedState() {
        setConnectingAnimation(false)
        updateTimer()
        binding().statusImage.setImageResource(R.mipmap.ts_home_disconnect_status)
        binding().connectButton.setImageResource(R.mipmap.ts_home_connect_btn)
    }

    /**
     * Stopping also cancels connectJob and statusJob, so showing either final state ends any
     * connect work.
     */
    fun setConnectingAnimation(connecting: Boolean) {
        if (connecting) {
            // A null animator compares as not false here, so nothing starts before setupViews.
            if (rotateAnimator?.isRunning == false) {
                binding().loadingImage.visibility = View.VISIBLE
                rotateAnimator?.duration = 1000
                rotateAnimator?.repeatCount = ObjectAnimator.INFINITE
                rotateAnimator?.start()
            }
        } else {
            binding().loadingImage.visibility = View.INVISIBLE
            rotateAnimator?.end()
            connectJob?.cancel()
            statusJob?.cancel()
        }
    }

    /**
     * The timer runs only while connected, and a second call while it is active does nothing.
     * Disconnecting cancels it and resets the text.
     */
    fun updateTimer() {
        if (LinkStateManager.connected) {
            if (timerJob?.isActive == true) {
                return
            }
            timerJob = lifecycleScope.launch {
                // The counter starts at zero each time the job launches. Example: 3725 seconds
                // shows 01:02:05, and the loop ends once connected turns false.
                var timeInSeconds = 0
                while (LinkStateManager.connected) {
                    timeInSeconds++
                    this@TsHomeActivity.runOnUiThread {
                        // connected time as hh:mm:ss
                        binding().timeText.text = String.format(
                            "%02d:%02d:%02d",
                            timeInSeconds / 3600,
                            timeInSeconds % 3600 / 60,
                            timeInSeconds % 60
                        )
                    }
                    delay(1000)
                }
            }
        } else {
            timerJob?.cancel()
            binding().timeText.text = "00:00:00"
        }
    }

    fun updateServerInfo() {
        // The default server is rebuilt on every call; a null chosen server leaves the views
        // unchanged.
        if(LinkStateManager.useDefaultServer) {
            val server = LinkStateManager.createDefaultServer()
            binding().serverFlag.setImageResource(server.logo)
            binding().serverName.text = server.countryName
        } else {
            LinkStateManager.server?.let { server ->
                binding().serverFlag.setImageResource(server.logo)
                binding().serverName.text = server.countryName
            }
        }
    }

    fun connectToVpn() {
        // prepare returns an intent only when VPN permission is still needed.
        var intent = VpnService.prepare(this)
        if (intent != null) {
            FirebaseConfigHelper.logEvent("tide_pm", null)
            vpnPermissionLauncher.launch(intent)
            return
        }
        if(Core.connectivity.activeNetwork == null) {
            Toast.makeText(this, "Local network is not turned on.", Toast.LENGTH_LONG).show()
            return
        }
        FirebaseConfigHelper.logEvent("tide_link", null)
        AppLifecycleTracker.adPending = true
        // A new server is drawn from the remote config when none is chosen yet or when the default
        // server is chosen.
        if(LinkStateManager.server == null || LinkStateManager.useDefaultServer) {
            val serverListJson = FirebaseConfigHelper.getServerConfig()
            val gson = Gson()
            val type = object : TypeToken<ArrayList<TsServer>>() {}.type
            val serverList: List<TsServer> = gson.fromJson(serverListJson, type)
            // pick a server at random, weighted by its weight
            val totalWeight = serverList.sumOf { it.weight }
            val serverRandoms = serverList.fold(mutableListOf<Double>()) { acc, server ->
                acc.add(server.weight.toDouble() / totalWeight * 10000 + (acc.lastOrNull() ?: 0.0))
                acc
            }
            val rand = Random.nextDouble() * 10000
            // If no bound is greater than rand, or the list is empty, index is -1 and the server
            // becomes null.
            val index = serverRandoms.indexOfFirst { rand < it }
            LinkStateManager.server = if (index >= 0) serverList[index] else null
        }
        LinkStateManager.server?.let {
            FirebaseConfigHelper.logEvent("tide_link0", null)
            val profile = Profile().apply {
                host = it.ip
                // One port is chosen at random from the server's list.
                remotePort = it.ports[Random.nextInt(it.ports.size)]
                name = it.countryName
                password = it.password
                method = it.method
                id = 0
                userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
                // The placeholder id 0 is replaced by the id that create returns.
                id = PrivateDatabase.profileDao.create(this)
            }
            // The stored profileId tells the started service which profile to use.
            DataStore.publicStore.putLong("profileId", profile.id)
            Core.startService()
        }?: run {
            // With no server, startConnecting runs; when not connected, it shows the retry toast
            // and the disconnected state.
            startConnecting()
        }

    }

    fun startConnecting() {
        // adPending is cleared first, so it is reset on both the early return and the connect
        // path.
        AppLifecycleTracker.adPending = false
        if (!LinkStateManager.connected) {
            Toast.makeText(TidesApp.app, "Try it agin.", Toast.LENGTH_LONG).show()
            showDisconnectedState()
            return
        }
        setConnectingAnimation(true)
        binding().statusImage.setImageResource(R.mipmap.ts_home_connecting_status)
        binding().connectButton.setImageResource(R.mipmap.ts_home_connecting_btn)
        connectJob = lifecycleScope.launch { GotoConnectCoroutine(this@TsHomeActivity).run() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // exitApp is called each time this activity is destroyed.
        LinkStateManager.exitApp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 with result 200 refreshes the server info. If connected, it clears the
        // session and lets the Stopped handler reconnect; otherwise it connects at once.
        if (requestCode == 100 && resultCode == 200) {
            updateServerInfo()
            if (LinkStateManager.connected) {
                restartAfterServerChange = true
                LinkStateManager.clearSession()
            } else {
                restartAfterServerChange = false
                connectToVpn()
            }
        }
    }

    companion object {

        const val INITIAL_INDEX: Int = 0

        @JvmStatic
        fun handleTideEnter(activity: TsHomeActivity, isConnected: Boolean) {
            if (isConnected) {
                activity.showConnectedState()
            } else {
                activity.showDisconnectedState()
            }
            FirebaseConfigHelper.logEvent(if(isConnected) "tide_enter_3" else "tide_enter_4", null)
            val tideModePrefs = PreferenceStore.preferences()
            val isTideMode =
                tideModePrefs.contains("tide_mode") && tideModePrefs.getBoolean(
                    "tide_mode",
                    false
                )
            if(isTideMode) {
                val type = TsAdPosition.CONNECT
                AdController.loadAd(type)
                // showLocation is set to the position's name before the show call.
                type.showLocation = type.name
                AdController.showAd(type, activity, null, ShowAdCallback(activity))
                return
            }
            activity.openResultIfResumed()
        }

    }

}
