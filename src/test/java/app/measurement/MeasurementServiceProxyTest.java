/*
 * Checks that the proxy's string getters answer only after commands already queued on the
 * service's executor, and give up after a bounded wait. In the second test a latch blocks the
 * executor, so the getter can only time out. The latch is released afterwards so the blocked task
 * can end.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import measurement.MeasurementService;

import android.app.Application;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementServiceProxyTest {
    @Test
    public void stringAnswerComesAfterQueuedCommands() {
        MeasurementService service = new MeasurementService();
        service.screenClass = "Home";
        MeasurementServiceProxy proxy = new MeasurementServiceProxy(service);
        // The event is queued before the getter, and the events list shows it ran first.
        proxy.logEvent("app", "open", null);
        assertEquals("Home", proxy.getCurrentScreenClass());
        assertEquals("open", service.events.get(0).getString("name"));
    }

    @Test
    public void stringAnswerTimesOutAfterFiftyMillis() {
        MeasurementService service = new MeasurementService();
        service.screenName = "Home";
        CountDownLatch release = new CountDownLatch(1);
        service.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        long start = System.nanoTime();
        assertNull(new MeasurementServiceProxy(service).getCurrentScreenName());
        long waitedMs = (System.nanoTime() - start) / 1_000_000;
        release.countDown();
        // The 50 ms floor is the getter's wait; the 500 ms ceiling only bounds scheduling delay on
        // a slow machine.
        assertTrue(waitedMs >= 50 && waitedMs < 500);
    }
}
