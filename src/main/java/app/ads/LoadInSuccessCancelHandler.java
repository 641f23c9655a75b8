package app.ads;

/**
 * Passed with the success result in LoadInCallback; invoke ignores its argument.
 */
public final class LoadInSuccessCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadInSuccessCancelHandler INSTANCE = new LoadInSuccessCancelHandler();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadInSuccessCancelHandler() {
        super(1);
    }
}
