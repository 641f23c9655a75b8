package app.ads;

/**
 * Passed with the failure result in LoadOpenCallback; invoke ignores its argument.
 */
public final class LoadOpenErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadOpenErrorLogger INSTANCE = new LoadOpenErrorLogger();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadOpenErrorLogger() {
        super(1);
    }
}
