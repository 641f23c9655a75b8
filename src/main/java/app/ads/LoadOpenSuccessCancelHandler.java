package app.ads;

/**
 * Passed with the success result in LoadOpenCallback; invoke ignores its argument.
 */
public final class LoadOpenSuccessCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadOpenSuccessCancelHandler INSTANCE = new LoadOpenSuccessCancelHandler();

    @Override
    public final Object invoke(Object it) {
        return kotlin.Unit.INSTANCE;
    }

    public LoadOpenSuccessCancelHandler() {
        super(1);
    }
}
