package app.ads;

/**
 * Passed with the failure result in LoadInCallback; invoke ignores its argument.
 */
public final class LoadInFailureCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadInFailureCancelHandler INSTANCE = new LoadInFailureCancelHandler();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadInFailureCancelHandler() {
        super(1);
    }
}
