// Stand-in for the analytics SDK's batch of app events waiting to be persisted: payloads by key.
package app.analytics;

import java.util.HashMap;
import java.util.Set;

public final class PendingEvents extends HashMap<AppEvent, AppEventPayload> {

    public Set<AppEvent> keys() {
        return keySet();
    }
}
