// Stand-in for the Firebase measurement one-shot result holder (not public): a task delivers one string, await waits.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StringResult {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private volatile String value;

    public void deliver(String value) {
        this.value = value;
        delivered.countDown();
    }

    /** The delivered value, or null when none comes within timeoutMs. */
    public String await(long timeoutMs) {
        try {
            return delivered.await(timeoutMs, TimeUnit.MILLISECONDS) ? value : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
