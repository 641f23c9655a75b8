// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.database

// The profile table, kept in memory.
object PrivateDatabase {
    val profileDao = ProfileDao()

    class ProfileDao {
        private val profiles = LinkedHashMap<Long, Profile>()
        private var lastId = 0L

        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        // Stores the profile under a new id and returns that id.
        fun create(profile: Profile): Long {
            profiles[++lastId] = profile
            return lastId
        }

        fun getById(id: Long): Profile? = profiles[id]
    }
}
