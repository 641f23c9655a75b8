package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import sdk.SdkException;

// Stand-in for the Facebook SDK's dialog host fragment: hands a dialog's outcome to its activity.
public class DialogHostFragment extends DialogFragment {

    /** Sets RESULT_OK with the results, or RESULT_CANCELED on an error, and finishes the activity. */
    public void onDialogComplete(Bundle values, SdkException error) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        if (values != null) {
            intent.putExtras(values);
        }
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
