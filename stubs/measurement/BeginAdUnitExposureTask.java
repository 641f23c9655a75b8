// Stand-in for a Firebase measurement task (not public): starts the exposure time of an ad unit.
package measurement;

public class BeginAdUnitExposureTask implements Runnable {
    private final MeasurementService service;
    private final String adUnitId;

    public BeginAdUnitExposureTask(MeasurementService service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.adUnitExposures.put(adUnitId, System.currentTimeMillis());
    }
}
