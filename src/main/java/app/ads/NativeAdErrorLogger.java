package app.ads;

/**
 * Passed with the result in NativeAdLoadListener; k ignores its argument.
 */
public final class NativeAdErrorLogger extends ja.j_2 implements ia.l_2 {
    public static final NativeAdErrorLogger INSTANCE = new NativeAdErrorLogger();

    @Override
    public final Object k(Object it) {
        return x9.j_2.a;
    }

    public NativeAdErrorLogger() {
        super(1);
    }
}
