// Part of the Firebase Remote Config stand-in (see README): hands out the config's settings.
package configsource

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConfigHolder(val settings: FirebaseRemoteConfig) {
    companion object {
        fun current() = ConfigHolder(FirebaseRemoteConfig.getInstance())
    }
}
