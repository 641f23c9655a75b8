// Stand-in for the Firebase measurement one-shot result holder (not public): a task delivers one string, p0 waits.
package a6;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class q0_2 {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private volatile String value;

    public void a(String value) {
        this.value = value;
        delivered.countDown();
    }

    /** The delivered value, or null when none comes within timeoutMs. */
    public String p0(long timeoutMs) {
        try {
            return delivered.await(timeoutMs, TimeUnit.MILLISECONDS) ? value : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
