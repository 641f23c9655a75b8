package app.ads;

/**
 * Passed with the success result in LoadInCallback; k ignores its argument.
 */
public final class CacheInsertErrorLogger extends ja.j_2 implements ia.l_2 {
    public static final CacheInsertErrorLogger INSTANCE = new CacheInsertErrorLogger();

    @Override
    public final Object k(Object it) {
        return x9.j_2.a;
    }

    public CacheInsertErrorLogger() {
        super(1);
    }
}
