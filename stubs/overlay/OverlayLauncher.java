package overlay;

import android.content.Context;
import android.content.Intent;

import util.AdUtils;

// Stand-in for Google Mobile Ads' overlay launcher: starts the overlay's intent in the given context.
public class OverlayLauncher {

    public static void launch(Context context, LaunchIntentInfo info, Object target, Object listener) {
        if (target instanceof Intent) {
            AdUtils.launchIntent(context, (Intent) target);
        }
    }
}
