package app.ads;

/**
 * Passed with the success result in LoadOpenCallback; invoke ignores its argument.
 */
public final class LoadOpenFailureLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadOpenFailureLogger INSTANCE = new LoadOpenFailureLogger();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadOpenFailureLogger() {
        super(1);
    }
}
