package app.ads;

/**
 * Passed with the failure result in LoadInCallback; k ignores its argument.
 */
public final class LoadInErrorLogger extends ja.j_2 implements ia.l_2 {
    public static final LoadInErrorLogger INSTANCE = new LoadInErrorLogger();

    @Override
    public final Object k(Object it) {
        return x9.j_2.a;
    }

    public LoadInErrorLogger() {
        super(1);
    }
}
