package app.ads;

/**
 * Passed with the failure result in LoadOpenCallback; k ignores its argument.
 */
public final class LoadOpenErrorLogger extends ja.j_2 implements ia.l_2 {
    public static final LoadOpenErrorLogger INSTANCE = new LoadOpenErrorLogger();

    @Override
    public final Object k(Object it) {
        return x9.j_2.a;
    }

    public LoadOpenErrorLogger() {
        super(1);
    }
}
