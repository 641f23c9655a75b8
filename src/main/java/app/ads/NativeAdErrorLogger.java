package app.ads;

/**
 * Passed with the result in NativeAdLoadListener; invoke ignores its argument.
 */
public final class NativeAdErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NativeAdErrorLogger INSTANCE = new NativeAdErrorLogger();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public NativeAdErrorLogger() {
        super(1);
    }
}
