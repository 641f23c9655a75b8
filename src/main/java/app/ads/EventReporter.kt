/*
 * Builds the common JSON parameter set carried by every event and posts event bodies over OkHttp.
 * buildEventParams gathers device, locale, telephony, Android ID and screen data along with values
 * cached in PreferenceStore. buildTaggedParams adds a tag and one key-value pair on top of that
 * set. postLog sends an already serialized string to eventsUrl asynchronously and passes the
 * outcome to the caller's Callback.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.JsonObject
import com.smart.app.ts.mybase.TidesApp
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import prefsstore.PreferenceStore
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * 事件公共参数构建与上报
 */

object EventReporter {
    // The events endpoint; the start and the tests point it at the local stand-in.
    var eventsUrl = "https://caveman.events-host.example/bream/addend"

    // 构建事件公共参数
    fun buildEventParams(timeStamp: Long): JsonObject {
        // Every call creates fresh random UUIDs for "ta" and "shattuck", so each event gets its
        // own values.
        return JsonObject().apply {
            addProperty("ta", UUID.randomUUID().toString())
            addProperty("koinonia", Build.MODEL)
            addProperty("schmidt", "com.example.sampleapp")
            // This is the raw zone offset in whole hours, truncated by integer division, and it
            // leaves out daylight saving; for example, 19800000 ms becomes 5.
            addProperty(
                "limit",
                Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 3600000
            )
            // Language and country are joined by an underscore, for example en_US; an empty
            // country gives "en_".
            addProperty("swell", "${Locale.getDefault().language}_${Locale.getDefault().country}")
            val telephonyManager =
                TidesApp.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            addProperty("mollie", telephonyManager.simOperator)
            addProperty("pack", Settings.Secure.getString(
                TidesApp.app.contentResolver,
                Settings.Secure.ANDROID_ID
            ))
            addProperty("meant", Build.BRAND)
            addProperty("cobalt", Build.CPU_ABI2)
            // Uses the stored distinct_id when present; otherwise a new random UUID is generated
            // on every call and is not saved.
            addProperty("odium",
                if (PreferenceStore.instance.preferences().contains("distinct_id")) PreferenceStore.instance.preferences()
                    .getString("distinct_id", UUID.randomUUID().toString()) as String
                else UUID.randomUUID().toString())
            addProperty("entendre", Build.VERSION.CODENAME)
            // google_id falls back to an empty string when nothing is cached.
            addProperty("spring",
                if (PreferenceStore.instance.preferences().contains("google_id")) PreferenceStore.instance.preferences()
                    .getString("google_id", "") as String
                else "")
            addProperty("glut", Locale.getDefault().country)
            addProperty("shattuck", UUID.randomUUID().toString())
            addProperty("syllable", timeStamp)
            addProperty("lay", Build.BRAND)
            addProperty("strike",
                if (PreferenceStore.instance.preferences().contains("client_ip")) PreferenceStore.instance.preferences()
                    .getString("client_ip",
                        "127.0.0.1") as String else "127.0.0.1")
            addProperty("huckster", "drank")
            // 屏幕分辨率
            val displayMetrics = TidesApp.app.resources.displayMetrics
            // Resolution is written as width*height in pixels, for example 1080*2400.
            addProperty("hoodlum",
                "${displayMetrics.widthPixels}" +
                        "*" + "${displayMetrics.heightPixels}")
            addProperty("languid",
                "1.0.6")
        }
    }

    //发送事件
    fun postLog(name: String, content: String, listener: Callback) {
        // content must already be serialized JSON; it becomes the POST body with a UTF-8 JSON
        // media type.
        val request = Request.Builder().apply {
            url(eventsUrl)
            val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
            method("POST", content.toRequestBody(mediaType))
        }.build()
        // A client is built on each call; the BODY level logs headers and full bodies of both the
        // request and the response.
        val client: OkHttpClient =
            OkHttpClient.Builder().run {
                interceptors().add(
                    HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.BODY }
                )
                build()
            }
        // enqueue returns immediately; the listener later receives either the response or the
        // failure on an OkHttp worker thread.
        client.newCall(request).enqueue(listener)
    }

    /**
     * Returns the base params plus fugue=musty, an empty "musty" object and one entry keyed
     * "<key>&rudder"; for example, key tide_place with value b adds "tide_place&rudder": "b".
     */
    fun buildTaggedParams(key: String, value: String) = buildEventParams(
        System.currentTimeMillis()).apply {
        addProperty("fugue", "musty")
        add("musty", JsonObject())
        addProperty("${key}&rudder", value)
    }
}
