// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import kotlin.reflect.KClass

object Core {
    @JvmStatic
    lateinit var connectivity: ConnectivityManager
        private set

    // Whether a service was started and not yet stopped.
    private var running = false

    // configureClass is the page the service's notification would open; the stand-in shows no notification.
    @JvmStatic
    fun init(app: Application, configureClass: KClass<out Any>) {
        connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // Starts the service for the profile whose id is stored under "profileId".
    @JvmStatic
    fun startService() {
        val id = DataStore.publicStore.getLong("profileId") ?: return
        PrivateDatabase.profileDao.getById(id) ?: return
        running = true
        BaseService.report(BaseService.State.Connecting)
        BaseService.report(BaseService.State.Connected)
    }

    @JvmStatic
    fun stopService() {
        if (!running) return
        running = false
        BaseService.report(BaseService.State.Stopping)
        BaseService.report(BaseService.State.Stopped)
    }
}
