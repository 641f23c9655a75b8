package app.ads;

/**
 * Passed with the failure result in NativeAdListener; invoke ignores its argument.
 */
public final class NativeAdFailureCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NativeAdFailureCancelHandler INSTANCE = new NativeAdFailureCancelHandler();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public NativeAdFailureCancelHandler() {
        super(1);
    }
}
