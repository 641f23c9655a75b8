package overlay;

import android.app.Activity;

// Stand-in for Google Mobile Ads' source of the current activity (may give null).
public interface ActivitySource {
    Activity getActivity();
}
