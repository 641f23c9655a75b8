package prefsstore

import android.content.Context
import android.content.SharedPreferences
import com.smart.app.ts.mybase.TidesApp

/**
 * The app's one key-value store. Values of other types than Int, Long, Boolean and String are
 * kept as their text, as the ad revenue total is.
 */
object PreferenceStore {
    val instance get() = this

    fun preferences(): SharedPreferences = TidesApp.app.getSharedPreferences("tides", Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        preferences().edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
