/*
 * Defines each ad slot as an enum constant that owns its own ad caches and records its lifecycle
 * through analytics events and stored counters. Callers report a slot's progress through start,
 * impression, click, show and close, which log events or bump counters. addValues adds up paid ad
 * revenue and reports it only once the running total reaches 0.01. getCache and getCacheB prune
 * stale entries from the primary or B list and hand out the first one left, or null once the daily
 * limit is hit. In this code the isCacheB flag, set through setCacheB, only adds pool-B events to
 * start.
 */
package com.smart.app.ts.mybean

import app.ads.AdController
import app.ads.AppLifecycleTracker
import app.ads.FirebaseConfigHelper
import app.ads.LinkStateManager
import com.smart.app.ts.mybase.TidesApp
import com.google.gson.Gson
import crashshield.CrashShield
import java.math.BigDecimal
import java.util.Currency
import kotlin.math.abs
import app.analytics.AppEventsLogger
import com.google.android.gms.ads.AdValue
import prefsstore.PreferenceStore
import kotlinx.coroutines.Deferred
import u2.i_2

/**
 * The constructor string is a per-slot type code; several slots share the same code, so it does
 * not identify a slot on its own.
 */
enum class TsAdPosition(var type: String) {
    LOADIING("open"),
    HOME("na"),
    PING("in"),
    CONNECT("in"),
    BACK("in"),
    RESULT("na");

    /**
     * When true, start also logs a poolB event with the same numeric suffix; it is read and
     * written only through isCacheB() and setCacheB().
     */
    private var isCacheB = false
    /**
     * Starts as the constant's name but is mutable, so it may differ from name after reassignment.
     */
    var showLocation = name
    val timeMap = HashMap<String, Long>()
    /**
     * Each enum constant is a single instance, so these lists are shared by every caller of the
     * slot: getCache prunes and reads adCaches, and getCacheB does the same with adCachesB.
     */
    val adCaches = ArrayList<TsAdCache>()
    val adCachesB = ArrayList<TsAdCache>()
    var jobB: Deferred<*>? = null
    var job: Deferred<*>? = null

    /**
     * Each slot maps to a fixed event suffix: LOADIING 1, HOME 2, CONNECT 3 or 4, RESULT 5 or 6,
     * BACK 7, PING 9. For example, HOME with isCacheB set logs tide_start_2 and then tide_poolB_2.
     */
    fun start() {
        when (this) {
            LOADIING -> {
                FirebaseConfigHelper.logEvent(
                    "tide_start_1",
                    null
                )
                if (isCacheB) {
                    FirebaseConfigHelper.logEvent(
                        "tide_poolB_1",
                        null
                    )
                }
            }

            CONNECT -> {
                // Connection state is read when start runs, so the same slot logs suffix 3 while
                // connected and 4 otherwise; RESULT splits the same way into 5 and 6.
                if (LinkStateManager.connected) {
                    FirebaseConfigHelper.logEvent(
                        "tide_start_3",
                        null
                    )
                    if (isCacheB) {
                        FirebaseConfigHelper.logEvent(
                            "tide_poolB_3",
                            null
                        )
                    }
                } else {
                    FirebaseConfigHelper.logEvent(
                        "tide_start_4",
                        null
                    )
                    if (isCacheB) {
                        FirebaseConfigHelper.logEvent(
                            "tide_poolB_4",
                            null
                        )
                    }
                }
            }

            PING -> {
                FirebaseConfigHelper.logEvent(
                    "tide_start_9",
                    null
                )
                if (isCacheB) {
                    FirebaseConfigHelper.logEvent(
                        "tide_poolB_9",
                        null
                    )
                }
            }

            HOME -> {
                FirebaseConfigHelper.logEvent(
                    "tide_start_2",
                    null
                )
                if (isCacheB) {
                    FirebaseConfigHelper.logEvent(
                        "tide_poolB_2",
                        null
                    )
                }
            }

            RESULT -> {
                if (LinkStateManager.connected) {
                    FirebaseConfigHelper.logEvent(
                        "tide_start_5",
                        null
                    )
                    if (isCacheB) {
                        FirebaseConfigHelper.logEvent(
                            "tide_poolB_5",
                            null
                        )
                    }
                } else {
                    FirebaseConfigHelper.logEvent(
                        "tide_start_6",
                        null
                    )
                    if (isCacheB) {
                        FirebaseConfigHelper.logEvent(
                            "tide_poolB_6",
                            null
                        )
                    }
                }
            }

            BACK -> {
                FirebaseConfigHelper.logEvent(
                    "tide_start_7",
                    null
                )
                if (isCacheB) {
                    FirebaseConfigHelper.logEvent(
                        "tide_poolB_7",
                        null
                    )
                }
            }
        }

    }

    /**
     * Logs the success event with the same suffix that start uses, but never a poolB event,
     * whatever isCacheB holds.
     */
    fun impression() {
        when (this) {
            LOADIING -> {
                FirebaseConfigHelper.logEvent(
                    "tide_success_1",
                    null
                )
            }

            CONNECT -> {
                if (LinkStateManager.connected) {
                    FirebaseConfigHelper.logEvent(
                        "tide_success_3",
                        null
                    )
                } else {
                    FirebaseConfigHelper.logEvent(
                        "tide_success_4",
                        null
                    )
                }
            }

            PING -> {
                FirebaseConfigHelper.logEvent(
                    "tide_success_9",
                    null
                )
            }

            HOME -> {
                FirebaseConfigHelper.logEvent(
                    "tide_success_2",
                    null
                )
            }

            RESULT -> {
                if (LinkStateManager.connected) {
                    FirebaseConfigHelper.logEvent(
                        "tide_success_5",
                        null
                    )
                } else {
                    FirebaseConfigHelper.logEvent(
                        "tide_success_6",
                        null
                    )
                }
            }

            BACK -> {
                FirebaseConfigHelper.logEvent(
                    "tide_success_7",
                    null
                )
            }
        }
    }

    /**
     * Only PING sets suppressLoading, and only close on PING clears it, so the flag stays set
     * until close is called on that slot.
     */
    fun click() {
        if (this == PING) {
            AppLifecycleTracker.suppressLoading = true
        }
        // A missing key counts as 0, so the first click stores 1.
        var todayClick = PreferenceStore.preferences().getInt("todayClick", 0)
        PreferenceStore.put("todayClick", ++todayClick)
    }

    /**
     * Counts displays in the todayShow preference; a missing key starts at 0, so the first call
     * stores 1.
     */
    fun show() {
        var todayShow = PreferenceStore.preferences().getInt("todayShow", 0)
        PreferenceStore.put("todayShow", ++todayShow)
    }

    /**
     * Keeps a running revenue total under admob_values and sends it as a single purchase report
     * only once the total reaches 0.01, so small per-ad values are batched together.
     */
    fun addValues(adValue: AdValue) {

        var valueAll = 0.0
        var key="admob_values"
        // valueMicros is in millionths of the reported currency unit, so 25,000 becomes 0.025.
        val microsInUsd = adValue.valueMicros.toDouble() / 1_000_000
        // If the key is absent, the total starts at 0.0.
        if (PreferenceStore.preferences().contains(key)) {
            // the stored total is parsed from its string form
            valueAll = Gson().fromJson(PreferenceStore.preferences().getString(key, ""), Double::class.javaObjectType)!!
        }

        valueAll = valueAll + microsInUsd
        // For example, a stored 0.007 plus a 0.004 event gives 0.011, which is reported and clears
        // the store. A stored 0.007 plus 0.002 gives 0.009, which is saved and waits for later
        // events.
        if (valueAll >= 0.01) {
            // The total is cleared before the report is sent, so if the report throws, the amount
            // is not carried into the next call.
            PreferenceStore.put(key, 0.0)
            var context = TidesApp.app
            var analytics = AppEventsLogger(context, null)
            // BigDecimal(Double) keeps the exact binary value of the double, so the logged amount
            // may carry many decimal digits.
            val revenue = BigDecimal(valueAll)
            // Currency.getInstance throws if the currency code is not a known ISO 4217 code.
            val currency = Currency.getInstance(adValue.currencyCode)
            // failures in the revenue report are passed to the guard handler
            if (!CrashShield.isObjectCrashing(analytics)) {
                try {
                    if (!CrashShield.isObjectCrashing(analytics)) {
                        try {
                            i_2.a()
                            analytics.logPurchase(revenue, currency, null, false)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(e, analytics)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, analytics)
                }
            }
        } else {
            // Below the threshold only the new total is saved and nothing is reported.
            PreferenceStore.put(key, valueAll)
        }
    }

    /**
     * Ends the suppression that click starts on PING; for the other slots this does nothing.
     */
    fun close() {
        if (this == PING) {
            AppLifecycleTracker.suppressLoading = false
        }
    }

    /**
     * The daily-limit check runs before pruning, so while the limit is reached, stale entries stay
     * in the list untouched.
     */
    fun getCache(): TsAdCache? {
        if (AdController.isDailyLimitReached()) {
            return null
        }
        checkCache()
        if (adCaches.size == 0) {
            return null
        }
        // The entry is returned but not removed, so repeated calls return the same entry until it
        // expires or is taken out elsewhere.
        return adCaches[0]
    }

    fun getCacheB(): TsAdCache? {
        if (AdController.isDailyLimitReached()) {
            return null
        }
        checkCacheB()
        if (adCachesB.size == 0) {
            return null
        }
        return adCachesB[0]
    }

    /**
     * Rebuilds the list from its surviving entries in their original order. An entry stamped 60
     * minutes ago is dropped, and one stamped 10 minutes ago is kept.
     */
    fun checkCache() {
        val keptCaches = ArrayList<TsAdCache>()
        for (it in adCaches) {
            // Keeps entries whose time is within 3,000,000 ms (50 minutes) of now in either
            // direction.
            if (abs(it.time - System.currentTimeMillis()) > 3000 * 1000) {
                continue
            }
            keptCaches.add(it)
        }
        // Clearing and refilling keeps the same list object, so any reference to adCaches held
        // elsewhere sees the pruned contents.
        adCaches.clear()
        adCaches.addAll(keptCaches)
    }

    /**
     * Applies the same 50-minute window and in-place refill to the B list.
     */
    fun checkCacheB() {
        val keptCaches = ArrayList<TsAdCache>()
        for (it in adCachesB) {
            if (abs(it.time - System.currentTimeMillis()) > 3000 * 1000) {
                continue
            }
            keptCaches.add(it)
        }
        adCachesB.clear()
        adCachesB.addAll(keptCaches)
    }

    fun isCacheB(): Boolean {
        return isCacheB
    }

    /**
     * The flag persists on the shared enum constant, so it stays in effect for every later start
     * call on this slot until it is reset.
     */
    fun setCacheB(cacheB: Boolean) {
        isCacheB = cacheB
    }
}
