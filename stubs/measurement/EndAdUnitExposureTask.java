// Stand-in for a Firebase measurement task (not public): ends the exposure time of an ad unit.
package measurement;

public class EndAdUnitExposureTask implements Runnable {
    private final MeasurementService service;
    private final String adUnitId;

    public EndAdUnitExposureTask(MeasurementService service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.adUnitExposures.remove(adUnitId);
    }
}
