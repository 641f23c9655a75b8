// Stand-in for the analytics SDK's PrivacyProtection feature; the app uses none of it, so turning it on does nothing.
package core;

import dialog.FeatureRegistry;

public final class PrivacyProtection implements FeatureRegistry.Callback {

    public static final PrivacyProtection instance = new PrivacyProtection();

    @Override
    public void onCompleted(boolean enabled) {
    }
}
