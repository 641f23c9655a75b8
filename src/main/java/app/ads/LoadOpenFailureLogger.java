package app.ads;

/**
 * Passed with the success result in LoadOpenCallback; k ignores its argument.
 */
public final class LoadOpenFailureLogger extends ja.j_2 implements ia.l_2 {
    public static final LoadOpenFailureLogger INSTANCE = new LoadOpenFailureLogger();

    @Override
    public final Object k(Object it) {
        return x9.j_2.a;
    }

    public LoadOpenFailureLogger() {
        super(1);
    }
}
