/*
 * Keeps heartbeats in a private SharedPreferences file whose name is "heartbeat_" plus the
 * persistence key. Each user agent has one string-set entry holding the UTC days it was seen.
 * storeHeartBeat adds a day to an agent's set. storedHeartBeats reads every entry back as a
 * HeartBeatResult with its days sorted.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * 按持久化键保存心跳：每个 user agent 记下有心跳的日期（UTC）
 */
public final class HeartBeatStorage {
    public final SharedPreferences prefs;

    public HeartBeatStorage(Context context, String persistenceKey) {
        this.prefs = context.getSharedPreferences("heartbeat_" + persistenceKey, Context.MODE_PRIVATE);
    }

    /**
     * Records a heartbeat for userAgent on the UTC day of millis; a day is kept once.
     */
    public final void storeHeartBeat(long millis, String userAgent) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The set is copied before it is changed, because SharedPreferences does not allow the set
        // it returns to be modified. An agent with no entry starts from an empty set.
        Set<String> dates = new HashSet<>(prefs.getStringSet(userAgent, new HashSet<>()));
        // A set keeps each day once, so two heartbeats on the same UTC day leave one entry.
        dates.add(format.format(new Date(millis)));
        prefs.edit().putStringSet(userAgent, dates).apply();
    }

    /**
     * Every stored user agent with its heartbeat days, oldest first.
     */
    @SuppressWarnings("unchecked")
    public final List<HeartBeatResult> storedHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        // Every value in this file is cast to a string set, so the file must hold nothing but
        // these entries.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // A TreeSet sorts the yyyy-MM-dd strings, and for that format text order is also date
            // order.
            results.add(new HeartBeatResult(entry.getKey(), new ArrayList<>(new TreeSet<>((Set<String>) entry.getValue()))));
        }
        return results;
    }
}
