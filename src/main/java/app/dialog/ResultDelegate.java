/*
 * Passes a dialog's result bundle and error, unchanged, to the host fragment's onDialogComplete,
 * which decides how to handle them.
 */
package app.dialog;

import android.os.Bundle;

import sdk.SdkException;

public final class ResultDelegate implements BrowserDialog.ResultListener {
    public final DialogHostFragment host;

    public ResultDelegate(DialogHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onResult(Bundle results, SdkException error) {
        this.host.onDialogComplete(results, error);
    }
}
