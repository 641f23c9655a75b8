/*
 * Covers the analytics and setup paths under Robolectric. The tests cover ad revenue stored as a
 * purchase event, all-or-nothing batch persistence, feature-gated SDK setup, the pending-event
 * flusher, C-style byte escaping, JSON parsing into LibraryInfo, and the round trip of failed
 * results. Tests share process-wide state such as EventStore, EventRepository.store and
 * CrashShield. So the flusher test puts back the store it nulls, and the After hook empties the
 * shield's set.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.ads.AdValue;
import com.google.protobuf.ByteString;
import com.smart.app.ts.mybean.TsAdPosition;

import core.ExecutorHolder;
import crashshield.CrashShield;
import dialog.DialogSetup;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.ResultKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import reports.LibraryInfo;
import restrictions.RestrictionManager;
import sdkinit.SdkInitializer;
import setup.SetupRunnable;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    // A shielded class stays off for the JVM's life; each test starts with none.
    @After
    public void clearShield() throws Exception {
        // The field is reached through reflection with setAccessible. Clearing the set it holds
        // lets shielded classes run again in the next test.
        Field crashing = CrashShield.class.getDeclaredField("crashing");
        crashing.setAccessible(true);
        ((Set<?>) crashing.get(null)).clear();
    }

    /**
     * Returns the list stored under that event name, or null when nothing was stored, as the "c"
     * check relies on.
     */
    private static List<Object> stored(String name) {
        return EventStore.open().get(new AppEvent(name));
    }

    @Test
    public void adRevenueIsStoredAsPurchaseEvent() throws Exception {
        // 20_000 micros in EUR is 20,000 / 1,000,000 = 0.02, the value expected in the stored
        // event.
        TsAdPosition.HOME.addValues(new AdValue(0, "EUR", 20_000L));
        List<Object> purchases = stored("purchase");
        // The last purchase is read because earlier tests may have stored others; each entry is a
        // JSON string.
        JSONObject event = new JSONObject((String) purchases.get(purchases.size() - 1));
        assertEquals("EUR", event.getString("currency"));
        assertEquals(0.02, event.getDouble("value"), 1e-9);
        assertFalse(event.getBoolean("implicitlyLogged"));
    }

    @Test
    public void persistEventsCommitsAllOrNothing() {
        PendingEvents batch = new PendingEvents();
        batch.put(new AppEvent("a"), new AppEventPayload(new Bundle()));
        batch.put(new AppEvent("b"), new AppEventPayload(new Bundle()));
        EventUtils.persistEvents(batch);
        assertEquals(1, stored("a").size());
        assertEquals(1, stored("b").size());

        // A null payload makes the whole batch fail: "a" keeps one entry rather than two, and "c"
        // is never stored.
        batch.put(new AppEvent("c"), null);
        EventUtils.persistEvents(batch);
        assertEquals(1, stored("a").size());
        assertNull(stored("c"));
    }

    @Test
    public void enabledFeaturesRunSetupAndTurnOnFiltering() throws Exception {
        new PrivacyFeatureSetup().registerFeatures();
        // Registering the features leaves filtering off until the SDK is initialized with them
        // enabled.
        assertFalse(RestrictionManager.enabled);

        DialogSetup.setFeature("AAM", true);
        DialogSetup.setFeature("RestrictiveDataFiltering", true);
        SdkInitializer.initialize(RuntimeEnvironment.getApplication());
        assertTrue(RestrictionManager.enabled);
        // Waits up to 5 seconds for a task queued after initialize, then checks
        // SetupRunnable.done. This relies on the executor running the setup task before the queued
        // one.
        CountDownLatch queued = new CountDownLatch(1);
        ExecutorHolder.executor().execute(queued::countDown);
        assertTrue(queued.await(5, TimeUnit.SECONDS));
        assertTrue(SetupRunnable.done);
    }

    @Test
    public void flusherEnablesEachPendingNameAndSurvivesUnreadStore() {
        // A pending name with a null payload is enough for the flusher to enable it.
        EventRepository.store.put(new AppEvent("pending_event"), null);
        EventFlusher.INSTANCE.run();
        assertTrue(DialogSetup.isEnabled("pending_event"));

        PendingEvents store = EventRepository.store;
        // With no store, the flusher must still return without throwing; finally restores the
        // shared store for other tests.
        EventRepository.store = null;
        try {
            EventFlusher.INSTANCE.run();
        } finally {
            EventRepository.store = store;
        }
    }

    @Test
    public void escapeBytesUsesCEscapesAndOctal() {
        byte[] bytes = {'a', '"', '\'', '\\', '\n', '\t', 7, 27, 127, (byte) 0xFF};
        // 'a' stays as is; the quote, apostrophe, backslash, newline and tab get backslash
        // escapes; 7 becomes \a; 27, 127 and 0xFF become the three-digit octal forms 033, 177 and
        // 377.
        assertEquals("a\\\"\\'\\\\\\n\\t\\a\\033\\177\\377", EventUtils.escapeBytes(ByteString.copyFrom(bytes)));
    }

    @Test
    public void jsonReaderFillsLibraryInfoAndSkipsOtherKeys() throws Exception {
        // "extra" holds a nested array and object, which the reader must skip whole. The keys also
        // come in a different order from LibraryInfo's fields.
        String json = "{\"arch\":\"arm64-v8a\",\"extra\":[1,{\"x\":2}],\"libraryName\":\"libtun.so\",\"buildId\":\"9f3c\"}";
        LibraryInfo info = (LibraryInfo) NativeLibraryReader.INSTANCE.parse(new JsonReader(new StringReader(json)));
        assertEquals("libtun.so", info.libraryName);
        assertEquals("arm64-v8a", info.arch);
        assertEquals("9f3c", info.buildId);
    }

    @Test
    public void failedResultRoundTripsThroughFailure() {
        IllegalStateException e = new IllegalStateException("x");
        // createFailure gives Kotlin's boxed failure. wrapResult turns it into coroutines.Failure,
        // and unwrapResult turns that back, keeping the same exception instance both ways.
        Object wrapped = EventUtils.wrapResult(ResultKt.createFailure(e), null);
        assertSame(e, ((coroutines.Failure) wrapped).exception);
        assertSame(e, ((kotlin.Result.Failure) EventUtils.unwrapResult(wrapped)).exception);
    }
}
