// Stand-in for a Firebase measurement task (not public): clears a conditional user property by name.
package measurement;

import android.os.Bundle;

public class ClearConditionalUserPropertyTask implements Runnable {
    private final MeasurementService service;
    private final String name;

    public ClearConditionalUserPropertyTask(MeasurementService service, String name, String clearEventName, Bundle clearEventParams) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        service.conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
    }
}
