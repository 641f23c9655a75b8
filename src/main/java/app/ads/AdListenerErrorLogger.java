package app.ads;

/**
 * Passed with the failure result in InterstitialAdListener; invoke ignores its argument.
 */
public final class AdListenerErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AdListenerErrorLogger INSTANCE = new AdListenerErrorLogger();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public AdListenerErrorLogger() {
        super(1);
    }
}
