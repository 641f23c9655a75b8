// Stand-in for a Firebase measurement task (not public): hands the service's GMP app id to the waiting holder.
package measurement;

public class GmpAppIdTask implements Runnable {
    private final MeasurementService service;
    private final StringResult result;

    public GmpAppIdTask(MeasurementService service, StringResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.deliver(service.gmpAppId);
    }
}
