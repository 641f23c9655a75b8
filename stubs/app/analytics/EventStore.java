// Stand-in for the analytics SDK's app-event store, kept in memory for the app's run: open() loads
// a copy of the stored events into a session, commit(session) writes the session back.
package app.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EventStore {

    private static PersistenceSession stored = new PersistenceSession();

    public static synchronized PersistenceSession open() {
        PersistenceSession session = new PersistenceSession();
        for (Map.Entry<AppEvent, List<Object>> entry : stored.entrySet()) {
            session.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return session;
    }

    public static synchronized void commit(PersistenceSession session) {
        stored = session;
    }
}
