// Stand-in for a Firebase measurement task (not public): starts the exposure time of an ad unit.
package a6;

public class m1_2 implements Runnable {
    private final l2_2 service;
    private final String adUnitId;

    public m1_2(l2_2 service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.adUnitExposures.put(adUnitId, System.currentTimeMillis());
    }
}
