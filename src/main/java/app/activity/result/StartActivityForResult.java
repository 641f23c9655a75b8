/*
 * Launches a caller-built Intent unchanged and returns its result code and data as an
 * ActivityResult, with no synchronous shortcut.
 */
package app.activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public final Intent createIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        // intent is not checked, so a missing data Intent goes into the ActivityResult as null.
        return new ActivityResult(resultCode, intent);
    }
}
