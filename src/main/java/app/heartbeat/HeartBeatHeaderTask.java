/*
 * Builds a JSON heartbeat header from the storage behind the controller, and returns an empty
 * string when nothing is stored. Each stored result becomes an object holding its agent and its
 * dates, all inside one "heartbeats" array.
 */
package app.heartbeat;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用已保存的心跳生成心跳请求头；没有心跳时为空字符串
 */
public final class HeartBeatHeaderTask implements Callable<String> {
    public final HeartBeatController controller;

    public HeartBeatHeaderTask(HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final String call() throws JSONException {
        List<HeartBeatResult> stored;
        // The store is read while holding the controller's lock, so the read does not interleave
        // with other code that synchronizes on that controller.
        synchronized (controller) {
            stored = controller.storeProvider.get().storedHeartBeats();
        }
        if (stored.isEmpty()) {
            return "";
        }
        JSONArray heartbeats = new JSONArray();
        for (HeartBeatResult result : stored) {
            heartbeats.put(new JSONObject().put("agent", result.userAgent).put("dates", new JSONArray(result.usedDates)));
        }
        return new JSONObject().put("heartbeats", heartbeats).toString();
    }
}
