// Stand-in for a Firebase measurement task (not public): clears a conditional user property by name.
package a6;

import android.os.Bundle;

public class g1_2 implements Runnable {
    private final l2_2 service;
    private final String name;

    public g1_2(l2_2 service, String name, String clearEventName, Bundle clearEventParams) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        service.conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
    }
}
