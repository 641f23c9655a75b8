package app.ads;

/**
 * Passed with the failure result in LoadOpenCallback; invoke ignores its argument.
 */
public final class LoadOpenFailureCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadOpenFailureCancelHandler INSTANCE = new LoadOpenFailureCancelHandler();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadOpenFailureCancelHandler() {
        super(1);
    }
}
