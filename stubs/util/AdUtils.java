package util;

import android.content.Context;
import android.content.Intent;

// Stand-in for Google Mobile Ads' intent helper.
public class AdUtils {

    public static void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
