/*
 * Holds a process-wide thread-safe map from string to JSONObject, which TokenCallbackAdapter fills
 * using the access token as the key.
 */
package app.dialog;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class JsonCache {
    public static final ConcurrentHashMap<String, JSONObject> cache;
    public static final JsonCache INSTANCE;

    static {
        INSTANCE = new JsonCache();
        cache = new ConcurrentHashMap<>();
    }
}
