// Stand-in for the Firebase measurement service (not public) that MeasurementServiceProxy forwards to: commands run
// in order on one background thread; events, conditional user properties, ad units and values are kept in memory.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Lookups run on the calling thread over the shared lists and maps, not through the worker; only
 * execute queues work. Event ids count up from 1 per instance, and user-property results come back
 * sorted by name.
 */
public class MeasurementService {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "measurement");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicLong lastEventId = new AtomicLong();
    public final List<Bundle> events = new CopyOnWriteArrayList<>();
    public final List<Bundle> conditionalUserProperties = new CopyOnWriteArrayList<>();
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    public final Map<String, Long> adUnitExposures = new ConcurrentHashMap<>();
    public volatile Bundle defaultEventParams;
    public volatile String screenName, screenClass, appInstanceId, gmpAppId;
    public volatile int maxUserProperties = 25;

    public long generateEventId() {
        return lastEventId.incrementAndGet();
    }

    public void execute(Runnable task) {
        worker.execute(task);
    }

    public List getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            String name = property.getString("name", "");
            if (origin.equals(property.getString("origin")) && (namePrefix == null || name.startsWith(namePrefix))) {
                found.add(property);
            }
        }
        return found;
    }

    public Map getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new TreeMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((includeInternal || !name.startsWith("_")) && (namePrefix == null || name.startsWith(namePrefix))) {
                found.put(name, entry.getValue());
            }
        }
        return found;
    }

    public int getMaxUserProperties(String origin) {
        return maxUserProperties;
    }
}
