// Stand-in for the analytics SDK's app-event payload: one event's parameters, serialized as JSON.
package app.analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventPayload {

    private final Bundle params;

    public AppEventPayload(Bundle params) {
        this.params = params;
    }

    public Object serialize() throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : params.keySet()) {
            json.put(key, JSONObject.wrap(params.get(key)));
        }
        return json.toString();
    }
}
