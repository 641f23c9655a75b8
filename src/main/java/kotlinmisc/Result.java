package kotlinmisc;

public final class Result {

    /**
     * The exception of a failed kotlin.Result in its boxed form, or null for any other value.
     */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
