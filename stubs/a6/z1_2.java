// Stand-in for a Firebase measurement task (not public): logs one event (origin, name, params, with
// the default params first when asked) in the service.
package a6;

import android.os.Bundle;

public class z1_2 implements Runnable {
    private final l2_2 service;
    private final Bundle event = new Bundle();
    private final Bundle params;
    private final boolean withDefaults;

    public z1_2(l2_2 service, String origin, String name, Bundle params, boolean withDefaults) {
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
