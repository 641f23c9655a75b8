// Stand-in for a Firebase measurement task (not public): hands the service's GMP app id to the waiting holder.
package a6;

public class o1_2 implements Runnable {
    private final l2_2 service;
    private final q0_2 result;

    public o1_2(l2_2 service, q0_2 result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        result.a(service.gmpAppId);
    }
}
