package app.analytics;

/**
 * The key that app events are kept under, named by the event's name.
 */
public final class AppEvent {

    public final String name;

    public AppEvent(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppEvent && name.equals(((AppEvent) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
