package scopes;

/**
 * A sentinel compared by identity; its name is only for display.
 */
public final class NamedSymbol {
    private final String name;

    public NamedSymbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
