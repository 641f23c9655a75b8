// Stand-in for the analytics SDK's event-store session: the serialized payloads under each key.
package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PersistenceSession extends HashMap<AppEvent, List<Object>> {

    public void store(AppEvent key, Object serialized) {
        computeIfAbsent(key, k -> new ArrayList<>()).add(serialized);
    }
}
