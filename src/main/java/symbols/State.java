package symbols;

/**
 * A sentinel compared by identity; its name is only for display.
 */
public final class State {
    private final String name;

    public State(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
