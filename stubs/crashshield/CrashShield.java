// Stand-in for the analytics SDK's crash shield: once code guarded by an object has thrown, that
// object is switched off, so the guarded code becomes a no-op. The throwable is swallowed.
package crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {

    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        crashing.add(o);
    }
}
