// Stand-in for a Firebase measurement task (not public): hands the service's current screen class to the waiting holder.
package measurement;

public class ScreenClassTask implements Runnable {
    private final MeasurementService service;
    private final StringResult result;

    public ScreenClassTask(MeasurementService service, StringResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.deliver(service.screenClass);
    }
}
