// Stand-in for the analytics SDK's queue of app events not yet persisted.
package app.analytics;

public final class EventRepository {

    public static PendingEvents store = new PendingEvents();
}
