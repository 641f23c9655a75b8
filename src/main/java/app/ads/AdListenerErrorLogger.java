package app.ads;

/**
 * Passed with the failure result in InterstitialAdListener; k ignores its argument.
 */
public final class AdListenerErrorLogger extends ja.j_2 implements ia.l_2 {
    public static final AdListenerErrorLogger INSTANCE = new AdListenerErrorLogger();

    @Override
    public final Object k(Object it) {
        return x9.j_2.a;
    }

    public AdListenerErrorLogger() {
        super(1);
    }
}
