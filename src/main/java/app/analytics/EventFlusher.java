/*
 * Runnable that reads the keys of EventRepository's store, reduces them to distinct event names
 * and enables a dialog feature for each name.
 */
package app.analytics;

import crashshield.CrashShield;

import dialog.DialogSetup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class EventFlusher implements Runnable {
    
    public static final EventFlusher INSTANCE = new EventFlusher();
    
    @Override
    public final void run() {
        // A set, so an event name shared by several keys is enabled only once.
        final HashSet names = new HashSet();
        final boolean objectCrashing = CrashShield.isObjectCrashing(EventRepository.class);
        Set keys = null;
        if (!objectCrashing) {
            try {
                keys = EventRepository.store.keys();
            } catch (Throwable throwable) {
                CrashShield.handleThrowable(throwable, EventRepository.class);
            }
        }
        // Keys stay null when CrashShield has flagged the repository or the read throws, and then
        // no feature is enabled.
        if (keys == null) {
            return;
        }
        for (final AppEvent appEvent : (Set<AppEvent>) keys) {
            names.add(appEvent.name);
        }
        final Iterator iterator = names.iterator();
        while (iterator.hasNext()) {
            final String name = (String)iterator.next();
            DialogSetup.setFeature(name, true);
        }
    }
}
