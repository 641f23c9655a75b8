/*
 * Initialises the app and, only in the main process, sets up ads, attribution, analytics and
 * network callbacks before launching a background startup task. onCreate first stores the instance
 * in the companion's app field, which startupTask and other companion code read later. The event
 * id comes from a stored distinct_id that updateEventID creates when it is absent. The
 * tides_update value is read from the activated config cache, with the defaults cache as a
 * fallback. startupTask caches the advertising id and limit flag, records the country once, and
 * flushes cached reports for each TsTbaPosition.
 */
package com.smart.app.ts.mybase

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.provider.Settings
import app.ads.AppLifecycleTracker
import app.ads.EventReporter
import app.ads.FirebaseConfigHelper
import app.ads.FirstOpenUploader
import app.ads.InstallReferrerHolder
import app.ads.NetworkChangeCallback
import app.ads.ReferrerConnect
import com.github.shadowsocks.Core
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.smart.app.ts.mybean.TsTbaPosition
import com.smart.app.ts.pages.TsHomeActivity
import configsource.ConfigHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import prefsstore.PreferenceStore
import remoteconfig.ConfigParser
import sdkinit.SdkInitializer
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class TidesApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so code that reads the companion app field sees an
        // initialised value.
        app = this
        Core.init(this, TsHomeActivity::class)
        // 核对进程名
        val myPid = android.os.Process.myPid()
        val myApp: Application = app
        // Compares the name of the running process with the matching pid against the package name;
        // a null process list or no match gives false, which skips all setup below.
        val isMainProcess = (myApp.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName == myApp.packageName

        if (isMainProcess) {
            //注册admob广告平台
            MobileAds.initialize(this)
            SdkInitializer.initialize(this)
            // 生成事件追踪id
            updateEventID()
            var eventID: String = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
            if (PreferenceStore.instance.preferences().contains("distinct_id"))
                eventID = PreferenceStore.instance.preferences().getString("distinct_id", eventID)!!
            //注册adjust
            Adjust.addSessionCallbackParameter("tide_adjust_id", eventID)
            val adjustConfig =
                AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
            // Delays the Adjust SDK start by 5.5 seconds.
            adjustConfig.setDelayStart(5.5)
            Adjust.onCreate(adjustConfig)
            // 生命周期监听
            registerActivityLifecycleCallbacks(AppLifecycleTracker())
            // 多网络环境监听
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // An empty NetworkRequest matches any network, so NetworkChangeCallback is registered
            // for each network the system offers.
            connectivityManager.requestNetwork(NetworkRequest.Builder().build(), NetworkChangeCallback())
            // No referrer connection is started once refer_end is stored as true.
            if (refer_end()) {
                tides_mod()
            } else {
                //若上次谷歌注册失败，进行重复注册
                if (InstallReferrerHolder.setupResult <= 3) {
                    InstallReferrerHolder.setupResult += 1
                    GlobalScope.launch { ReferrerConnect().connect() }
                }
            }

            val settings = ConfigHolder.current().settings
            // Yields null when the parse returns null or when tides_update is missing or not a
            // number.
            var remote: Long? = run {
                val config = ConfigParser.parse(settings.activatedCache)
                if (config != null) {
                    try {
                        config.configs.getLong("tides_update")
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
            }
            if (remote != null) {
                // Listeners are notified only when the activated cache has the key; the defaults
                // path below sets the value without notifying.
                settings.notifyListeners("tides_update", ConfigParser.parse(settings.activatedCache))
            } else {
                remote = run {
                    val config = ConfigParser.parse(settings.defaultsCache)
                    if (config != null) {
                        try {
                            config.configs.getLong("tides_update")
                        } catch (e: JSONException) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            // Zero from either cache counts as absent, so tidesUpdate keeps its default; for
            // example, remote 0 leaves 99, while remote 12 sets 12.
            val updateValue = remote ?: 0L
            if (updateValue != 0L)
                tidesUpdate = updateValue
            //app启动任务
            GlobalScope.launch {
               startupTask()
            }
        }
    }

    /**
     * Both flags count as true only when the key exists and holds true.
     */
    private fun tides_mod() = PreferenceStore.instance.preferences().contains("tide_mode") &&
            PreferenceStore.instance.preferences().getBoolean("tide_mode", false)
    private fun refer_end() = PreferenceStore.instance.preferences().contains("refer_end") &&
            PreferenceStore.instance.preferences().getBoolean("refer_end", false)

    /**
     * Stores a random UUID as distinct_id when the key is missing or empty; an existing non-empty
     * id is kept.
     */
    private fun updateEventID() {
        var eventID =
            if (PreferenceStore.instance.preferences().contains("distinct_id")) PreferenceStore.instance.preferences().getString("distinct_id", "")!!
            else ""
        if (eventID.isEmpty()) {
            eventID = UUID.randomUUID().toString()
            PreferenceStore.instance.put("distinct_id", eventID)
        }
    }
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var app: TidesApp
        var tidesUpdate = 99L

        private fun firstOpenUploaded() = PreferenceStore.instance.preferences().contains("first_open_tba") &&
                PreferenceStore.instance.preferences().getBoolean("first_open_tba", false)
        private fun installUploaded() = PreferenceStore.instance.preferences().contains("install_tba") &&
                PreferenceStore.instance.preferences().getBoolean("install_tba", false)

        /**
         * Each step is gated on a cached preference, so values fetched once are reused on later
         * launches; only the report flushes at the end run every time.
         */
        private suspend fun startupTask() {
            var googleId = if (PreferenceStore.instance.preferences().contains("google_id")) PreferenceStore.instance.preferences().getString("google_id", "-1")!!
            else "-1"
            var admobLimit = if (PreferenceStore.instance.preferences().contains("admob_limit")) PreferenceStore.instance.preferences().getString("admob_limit", "")!!
            else ""
            // -1 means no id is cached yet; a failed lookup or a null id resumes with an empty
            // string, which is stored and so is not looked up again.
            if (googleId == "-1") {
                googleId = suspendCancellableCoroutine<String> { continuation ->
                    val id = runCatching {
                        AdvertisingIdClient.getAdvertisingIdInfo(app).id ?: ""
                    }
                    continuation.resume(id.getOrDefault(""))
                }
                PreferenceStore.instance.put("google_id", googleId)
            }
            // An empty cached value triggers a lookup; any exception maps to faun, so only an
            // explicit limit-ad-tracking result yields fruit.
            if (admobLimit.isEmpty()) {
                admobLimit = suspendCoroutine { continuation ->
                    try {
                        if (AdvertisingIdClient.getAdvertisingIdInfo(app).isLimitAdTrackingEnabled) {
                            continuation.resume("fruit")
                        } else {
                            continuation.resume("faun")
                        }
                    } catch (e: Exception) {
                        continuation.resume("faun")
                    }
                }
                PreferenceStore.instance.put("admob_limit", admobLimit)
            }

            val tideUser = if (PreferenceStore.instance.preferences().contains("tide_user")) PreferenceStore.instance.preferences().getString("tide_user", "")!!
            else ""
            // Runs once per install: the default locale's country is stored, set as a user
            // property, reported through USER, and logged as a first-app event.
            if (tideUser.isEmpty()) {
                val country = Locale.getDefault().country
                FirebaseConfigHelper.analytics.setUserProperty("tide_user", country)
                PreferenceStore.instance.put("tide_user", country)
                TsTbaPosition.USER.uploadData(EventReporter.buildTaggedParams("tide_user", country), true)
                FirebaseConfigHelper.logEvent("tide_firstAPP", null)
            }

            // Without the first_open_tba flag, FirstOpenUploader starts with an interval of 1 in a
            // shared IntRef; once the flag is set, cached first-open reports are flushed instead.
            if (!firstOpenUploaded()) {
                val uploadWaitInterval = Ref.IntRef()
                uploadWaitInterval.element = 1
                GlobalScope.launch { FirstOpenUploader(uploadWaitInterval).upload() }
            } else {
                TsTbaPosition.FIRST_OPEN.reportCaches()
            }

            // Install reports are flushed only while install_tba is unset; the positions below are
            // flushed on every start.
            if (!installUploaded()) {
                TsTbaPosition.INSTALL.reportCaches()
            }
            TsTbaPosition.FIREBASE.reportCaches()
            TsTbaPosition.ADMOB.reportCaches()
            TsTbaPosition.SESSION.reportCaches()
            TsTbaPosition.SESSION_START.reportCaches()
            TsTbaPosition.USER.reportCaches()
        }
    }
}
