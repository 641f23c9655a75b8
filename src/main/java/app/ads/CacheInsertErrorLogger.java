package app.ads;

/**
 * Passed with the success result in LoadInCallback; invoke ignores its argument.
 */
public final class CacheInsertErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CacheInsertErrorLogger INSTANCE = new CacheInsertErrorLogger();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public CacheInsertErrorLogger() {
        super(1);
    }
}
