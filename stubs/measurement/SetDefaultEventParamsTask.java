// Stand-in for a Firebase measurement task (not public): sets the parameters every later event gets by default.
package measurement;

import android.os.Bundle;

public class SetDefaultEventParamsTask implements Runnable {
    private final MeasurementService service;
    private final Bundle params;

    public SetDefaultEventParamsTask(MeasurementService service, Bundle params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        service.defaultEventParams = params;
    }
}
