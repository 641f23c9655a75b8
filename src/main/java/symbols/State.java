package symbols;

/**
 * A named marker, compared by identity.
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
