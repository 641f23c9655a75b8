/*
 * Sends a dialog result back to the host fragment's activity. The result bundle goes into an
 * intent's extras under RESULT_OK, and then the activity finishes.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdk.SdkException;

public final class ResultForwarder implements BrowserDialog.ResultListener {
    public final DialogHostFragment host;

    public ResultForwarder(DialogHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onResult(Bundle results, SdkException error) {
        Activity activity = this.host.getActivity();
        // When getActivity() returns null, no result is set and nothing is finished.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // Null results become an empty Bundle, so the intent carries no extras. The error argument
        // is not read, so failures are reported as RESULT_OK as well.
        if (results == null) {
            results = new Bundle();
        }
        intent.putExtras(results);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
