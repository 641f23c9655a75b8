// Stand-in for Firebase Remote Config (see README): no server. A config is JSON text of key to
// value; what a fetch would bring is set as fetchedCache, and fetchAndActivate() activates it.
// A value is read from the activated config, then from the defaults.
package com.google.firebase.remoteconfig

import remoteconfig.ConfigParser

class FirebaseRemoteConfig private constructor() {
    var defaultsCache: String? = null
    var activatedCache: String? = null
    var fetchedCache: String? = null
    val listeners = ArrayList<(String, ConfigParser.Config?) -> Unit>()

    fun fetchAndActivate() {
        fetchedCache?.let { activatedCache = it }
    }

    fun getString(key: String): String =
        ConfigParser.parse(activatedCache)?.configs?.optString(key)?.ifEmpty { null }
            ?: ConfigParser.parse(defaultsCache)?.configs?.optString(key) ?: ""

    fun notifyListeners(key: String, config: ConfigParser.Config?) = listeners.forEach { it(key, config) }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
