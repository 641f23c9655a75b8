// Stand-in for a Firebase measurement task (not public): hands the service's app instance id to the waiting holder.
package a6;

public class r1_2 implements Runnable {
    private final l2_2 service;
    private final q0_2 result;

    public r1_2(l2_2 service, q0_2 result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.a(service.appInstanceId);
    }
}
