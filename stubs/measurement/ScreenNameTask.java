// Stand-in for a Firebase measurement task (not public): hands the service's current screen name to the waiting holder.
package measurement;

public class ScreenNameTask implements Runnable {
    private final MeasurementService service;
    private final StringResult result;

    public ScreenNameTask(MeasurementService service, StringResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.deliver(service.screenName);
    }
}
