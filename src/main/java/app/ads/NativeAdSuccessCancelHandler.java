package app.ads;

/**
 * Passed with the result in NativeAdLoadListener; invoke ignores its argument.
 */
public final class NativeAdSuccessCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NativeAdSuccessCancelHandler INSTANCE = new NativeAdSuccessCancelHandler();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public NativeAdSuccessCancelHandler() {
        super(1);
    }
}
