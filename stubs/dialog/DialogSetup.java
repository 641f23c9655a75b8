// Stand-in for the analytics SDK's settings manager: holds the on/off setting of each named entry
// (a feature by its FeatureRegistry name, or an event name) and starts the SDK's feature listener.
package dialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DialogSetup {

    private static final Map<String, Boolean> settings = new ConcurrentHashMap<>();

    public static void start(Listener listener) {
        listener.onStart();
        listener.registerFeatures();
    }

    public static void setFeature(String name, boolean enabled) {
        settings.put(name, enabled);
    }

    public static boolean isEnabled(String name) {
        return Boolean.TRUE.equals(settings.get(name));
    }

    public interface Listener {
        void onStart();

        void registerFeatures();
    }
}
