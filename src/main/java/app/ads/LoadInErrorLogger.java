package app.ads;

/**
 * Passed with the failure result in LoadInCallback; invoke ignores its argument.
 */
public final class LoadInErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadInErrorLogger INSTANCE = new LoadInErrorLogger();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadInErrorLogger() {
        super(1);
    }
}
