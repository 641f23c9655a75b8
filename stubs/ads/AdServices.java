package ads;

import overlay.OverlayLauncher;

import util.AdUtils;

// Stand-in for Google Mobile Ads' service holder: the overlay launcher and intent helper.
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
    public final AdUtils adUtils = new AdUtils();
}
