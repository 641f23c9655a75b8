package proto;

public final class ContextProvider {

    public static final ContextProvider instance = new ContextProvider();

    /**
     * Nothing in the app sets a context here, so the value it holds is null.
     */
    public Value get() {
        return () -> null;
    }

    public interface Value {
        Object value();
    }
}
