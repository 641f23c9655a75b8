/*
 * Exercises a heartbeat controller that records the user agent with the current UTC date and
 * serves the stored entries as a JSON header. The first test builds the controller through
 * HeartBeatRegistrar from a hand-made ComponentContainer backed by a map, so every dependency is
 * fixed. The direct executor makes the Tasks from registerHeartBeat and getHeartBeatsHeader
 * complete before getResult is read. Other tests cover when nothing is stored, StorageTask's null
 * result for unreadable config files, and equality with the Firebase result type.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.UserManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartBeatTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each task on the calling thread, so the controller's Tasks are already finished when
     * the test reads them.
     */
    private final Executor direct = Runnable::run;
    private final UserAgentPublisher agent = () -> "app/1.0";

    @Test
    public void storedHeartbeatAppearsInHeader() throws Exception {
        FirebaseApp app = FirebaseApp.initializeApp(context,
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build(), "hb");
        Map<Qualified<?>, Object> parts = new HashMap<>();
        parts.put(Qualified.unqualified(Context.class), context);
        parts.put(Qualified.unqualified(FirebaseApp.class), app);
        // At least one consumer is needed; with an empty set nothing is recorded, as the second
        // test shows.
        parts.put(Qualified.unqualified(HeartBeatConsumer.class), Collections.singleton(new HeartBeatConsumer() { }));
        parts.put(Qualified.unqualified(UserAgentPublisher.class), agent);
        parts.put(Qualified.unqualified(Executor.class), direct);
        HeartBeatController controller = (HeartBeatController) new HeartBeatRegistrar(
                Qualified.unqualified(Executor.class)).create(new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Provider<T> getProvider(Qualified<T> key) {
                return () -> (T) parts.get(key);
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> key) {
                // No deferred dependency is asked for in this path.
                return null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> key) {
                // Returns the singleton consumer set stored under the HeartBeatConsumer key.
                return () -> (Set<T>) parts.get(key);
            }
        });

        controller.registerHeartBeat();
        // The expected date is today in UTC, in the same yyyy-MM-dd form the header holds, so the
        // check does not depend on the device's time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject beat = new JSONObject(controller.getHeartBeatsHeader().getResult())
                .getJSONArray("heartbeats").getJSONObject(0);
        assertEquals("app/1.0", beat.getString("agent"));
        assertEquals("[\"" + day.format(new Date()) + "\"]", beat.getJSONArray("dates").toString());
    }

    @Test
    public void noConsumersOrLockedUserStoresNothing() {
        // With no consumers, registerHeartBeat records nothing and the header is the empty string.
        HeartBeatController none = new HeartBeatController(context, "k", Collections.emptySet(), () -> agent, direct);
        none.registerHeartBeat();
        assertEquals("", none.getHeartBeatsHeader().getResult());

        HeartBeatController locked = new HeartBeatController(context, "k",
                Collections.singleton(new HeartBeatConsumer() { }), () -> agent, direct);
        // While the user is locked, the beat is skipped. Unlocking afterwards still yields an
        // empty header, so the skipped beat was not kept for later.
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        locked.registerHeartBeat();
        assertEquals("", locked.getHeartBeatsHeader().getResult());
        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
        assertEquals("", locked.getHeartBeatsHeader().getResult());
    }

    @Test
    public void storageTaskReadsGoodFileAndNullForBadOrMissing() throws Exception {
        write("good.json", "{\"configs\":{\"k\":\"v\"}}");
        write("bad.json", "{\"configs\":");
        // The file is written to the app's private files directory by write(), where ConfigFile
        // reads it by the same name.
        remoteconfig.ConfigContainer good = (remoteconfig.ConfigContainer) new StorageTask(new remoteconfig.ConfigFile(context, "good.json"), 1).call();
        assertEquals("v", good.json.getJSONObject("configs").getString("k"));
        // Truncated JSON and an absent file both give null rather than throwing.
        assertNull(new StorageTask(new remoteconfig.ConfigFile(context, "bad.json"), 1).call());
        assertNull(new StorageTask(new remoteconfig.ConfigFile(context, "missing.json"), 1).call());
    }

    @Test
    public void resultEqualsFirebaseResultAndPrints() {
        HeartBeatResult result = new HeartBeatResult("app/1.0", Arrays.asList("2024-01-02"));
        // The app's HeartBeatResult equals the Firebase one built from the same agent and dates.
        assertEquals(result, com.google.firebase.heartbeatinfo.HeartBeatResult.create("app/1.0", Arrays.asList("2024-01-02")));
        assertEquals("HeartBeatResult{userAgent=app/1.0, usedDates=[2024-01-02]}", result.toString());
    }

    private void write(String name, String text) throws Exception {
        // MODE_PRIVATE replaces any earlier file of that name in the app's files directory.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        }
    }
}
