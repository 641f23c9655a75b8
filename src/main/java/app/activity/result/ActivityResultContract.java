package app.activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses build the launch Intent from an input, then turn the returned result code and Intent
 * into an output.
 */
public abstract class ActivityResultContract<I, O> {
    // Returns a result that is known without launching anything, or null
    public ImmediateResult<O> getImmediateResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    public static final class ImmediateResult<T> {
        public final T value;

        public ImmediateResult(T value) {
            this.value = value;
        }
    }
}
