/*
 * Each enum constant sends its own analytics events through EventReporter.postLog, and its name
 * serves as both the log name and the PreferenceStore key of its retry cache. uploadData sends a
 * single event; if the send fails it retries once, and only a second failure is stored in the
 * cache. reportCaches runs as a self-rescheduling loop: it drops entries older than three days,
 * takes a batch of up to 26, removes that batch from the store and posts it as one JSON array. If
 * that send fails, the batch is written back, and the loop waits 65 seconds before the next pass.
 * The cache is a Gson-serialized list of time/content pairs, and the methods that rewrite it are
 * synchronized on the constant.
 */
package com.smart.app.ts.mybean

import app.ads.EventReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import prefsstore.PreferenceStore
import java.io.IOException

/**
 * 类型定义
 */


enum class TsTbaPosition {
    ADMOB, FIREBASE, FIRST_OPEN, INSTALL, SESSION, USER, SESSION_START;

    /**
     * Delay in milliseconds between passes of reportCaches, whether the cache was empty or a batch
     * was just sent.
     */
    private val tryTime = 65000L
    /**
     * Delay in milliseconds before the single retry in uploadData.
     */
    private val tryAgain = 10000L
    /**
     * Every pass ends by scheduling the next one on GlobalScope, whatever the outcome, so a single
     * call keeps the loop running.
     */
    fun reportCaches() {
        val batch = JSONArray()
        val caches = getCaches()
        if (caches.size == 0) {
            GlobalScope.launch {
                delay(tryTime)
                reportCaches()
            }
        } else {
            for (data in caches) {
                // Each stored content string is one JSON event, so the batch becomes an array of
                // events.
                batch.put(JSONObject(data.content))
            }
            // Entries are taken out before the send, so a concurrent pass cannot send the same
            // batch; onFailure and a non-200 answer write them back at the end of the list.
            removeCaches(caches)
            val params = batch.toString()
            EventReporter.postLog(
                name, params,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        GlobalScope.launch {
                            putCaches(caches)
                            delay(tryTime)
                            reportCaches()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                        GlobalScope.launch {
                            if (response.code != 200) putCaches(caches)
                            delay(tryTime)
                            reportCaches()
                        }
                    }
                }
            )
        }
    }


    fun uploadData(json: JsonObject, first: Boolean) {
        val data = Gson().toJson(json)
        EventReporter.postLog(
            name,
            data,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    GlobalScope.launch {
                        // first marks the initial attempt, which gets one retry after 10 seconds
                        // with first set to false; only that second failure is cached.
                        if (!first) {
                            val item = TsTbaCache()
                            item.content = data
                            item.time = System.currentTimeMillis()
                            putCaches(arrayListOf(item))
                            // The FIRST_OPEN and INSTALL flags are set here even though the event
                            // was only cached, not delivered.
                            when (this@TsTbaPosition) {
                                FIRST_OPEN -> {
                                    PreferenceStore.put(
                                        "first_open_tba",
                                        true
                                    )
                                }
                                INSTALL -> {
                                    PreferenceStore.put(
                                        "install_tba",
                                        true
                                    )
                                }
                                else -> {}
                            }
                        } else {
                            delay(tryAgain)
                            uploadData(json, false)
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    // A non-200 response is neither retried nor cached; only a 200 sets the flag.
                    if (response.code == 200) {
                        when (this@TsTbaPosition) {
                            FIRST_OPEN -> {
                                PreferenceStore.put(
                                    "first_open_tba",
                                    true
                                )
                            }
                            INSTALL -> {
                                PreferenceStore.put(
                                    "install_tba",
                                    true
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        )
    }

    private fun getCaches(): ArrayList<TsTbaCache> {
        cleanOverTimeData()
        val arrayList = ArrayList<TsTbaCache>()

        // The size check comes after the add, so the batch holds at most 26 entries, taken in
        // stored order.
        for (cache in caches()) {
            arrayList.add(cache)
            if (arrayList.size > 25) {
                break
            }
        }

        return arrayList
    }

    @Synchronized
    private fun removeCaches(removed: ArrayList<TsTbaCache>) {
        val arrayList = ArrayList<TsTbaCache>()
        caches().forEach {
            var matched = false
            removed.forEach { entry ->
                if (it.time == entry.time && it.content == entry.content) {
                    matched = true
                }
            }
            if (!matched) {
                arrayList.add(it)
            }
        }
        PreferenceStore.put(name, Gson().toJson(arrayList))
    }

    @Synchronized
    fun putCaches(caches: ArrayList<TsTbaCache>) {
        val all = ArrayList<TsTbaCache>()
        all.addAll(caches())
        all.addAll(caches)
        // The new entries are appended after the stored ones without any deduplication.
        PreferenceStore.put(name, Gson().toJson(all))
    }

    private fun caches(): ArrayList<TsTbaCache> {
        val text = PreferenceStore.let {
            var stored = ""
            // A missing key or an empty stored string produces an empty list.
            if (it.preferences().contains(name)) {
                stored = it.preferences().getString(name, "") as String
            }
            stored
        }
        if (text.isNotEmpty()) {
            val arrayList = arrayListOf<TsTbaCache>()
            // Parsing expects the Gson layout of TsTbaCache; if an object lacks time or content,
            // getLong or getString throws.
            val jsonArray = JSONArray(text)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val cache = TsTbaCache()
                cache.time = jsonObject.getLong("time")
                cache.content = jsonObject.getString("content")
                arrayList.add(cache)
            }
            return arrayList
        }
        return arrayListOf<TsTbaCache>()
    }

    //清理超时数据
    @Synchronized
    private fun cleanOverTimeData() {
        val kept = ArrayList<TsTbaCache>()
        caches().forEach {
            runCatching {
                // Age is counted in whole days by integer division, and abs makes future
                // timestamps age as well. For example, 3.9 days gives 3 and the entry is kept,
                // while 4.0 days gives 4 and it is dropped.
                val ageDays =
                    Math.abs(System.currentTimeMillis() - it.time) / (1000 * 3600 * 24)
                if (ageDays <= 3) {
                    kept.add(it)
                }
            }
        }
        // The store is rewritten on every call, even when nothing was dropped.
        PreferenceStore.put(name, Gson().toJson(kept))
    }

}
