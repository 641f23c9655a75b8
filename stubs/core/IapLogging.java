// Stand-in for the analytics SDK's IapLogging feature; the app uses none of it, so turning it on does nothing.
package core;

import dialog.FeatureRegistry;

public final class IapLogging implements FeatureRegistry.Callback {

    public static final IapLogging instance = new IapLogging();

    @Override
    public void onCompleted(boolean enabled) {
    }
}
