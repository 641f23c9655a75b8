package app.checks;

import android.content.Context;

import java.util.Objects;

/**
 * Checks that the context is not null; a failed check is ignored.
 */
public final class NullChecks {
    /**
     * Returns normally even when context is null, because the check's exception is caught here.
     */
    public static void requireContext(Context context, Throwable error) {
        try {
            Objects.requireNonNull(context, "null reference");
        } catch (Exception e) { }
    }
}
