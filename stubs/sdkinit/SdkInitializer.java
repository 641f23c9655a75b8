// Stand-in for the analytics SDK's start: hands the app's feature set-up to the settings manager.
package sdkinit;

import android.content.Context;

import app.analytics.PrivacyFeatureSetup;

import dialog.DialogSetup;

public final class SdkInitializer {

    public static void initialize(Context context) {
        DialogSetup.start(new PrivacyFeatureSetup());
    }
}
