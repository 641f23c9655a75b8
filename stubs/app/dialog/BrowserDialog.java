package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import sdk.SdkException;

// Stand-in for the Facebook SDK's web dialog: a Dialog whose outcome goes to a ResultListener.
public class BrowserDialog extends Dialog {

    public BrowserDialog(Context context) {
        super(context);
    }

    public interface ResultListener {
        void onResult(Bundle results, SdkException error);
    }
}
