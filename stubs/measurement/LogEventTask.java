// Stand-in for a Firebase measurement task (not public): logs one event (origin, name, params, with
// the default params first when asked) in the service.
package measurement;

import android.os.Bundle;

public class LogEventTask implements Runnable {
    private final MeasurementService service;
    private final Bundle event = new Bundle();
    private final Bundle params;
    private final boolean withDefaults;

    public LogEventTask(MeasurementService service, String origin, String name, Bundle params, boolean withDefaults) {
        this.service = service;
        event.putString("origin", origin);
        event.putString("name", name);
        this.params = params;
        this.withDefaults = withDefaults;
    }

    @Override
    public void run() {
        Bundle all = new Bundle();
        if (withDefaults && service.defaultEventParams != null) {
            all.putAll(service.defaultEventParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        event.putBundle("params", all);
        service.events.add(event);
    }
}
