// Stand-in for a Firebase measurement task (not public): ends the exposure time of an ad unit.
package a6;

public class l1_2 implements Runnable {
    private final l2_2 service;
    private final String adUnitId;

    public l1_2(l2_2 service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.adUnitExposures.remove(adUnitId);
    }
}
