// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.preference

object DataStore {
    val publicStore = KeyValueStore()

    // In-memory key/value store.
    class KeyValueStore {
        private val longs = HashMap<String, Long>()

        fun putLong(key: String, value: Long) {
            longs[key] = value
        }

        fun getLong(key: String): Long? = longs[key]
    }
}
