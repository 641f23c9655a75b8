// Stand-in for a Firebase measurement task (not public): hands the service's app instance id to the waiting holder.
package measurement;

public class AppInstanceIdTask implements Runnable {
    private final MeasurementService service;
    private final StringResult result;

    public AppInstanceIdTask(MeasurementService service, StringResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.deliver(service.appInstanceId);
    }
}
