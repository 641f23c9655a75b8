/*
 * Forwards a cancel of the Android dialog to the held BrowserDialog by calling its cancel(); the
 * DialogInterface argument itself is not used.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BrowserDialog dialog;

    public DialogCancelListener(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.dialog.cancel();
    }
}
