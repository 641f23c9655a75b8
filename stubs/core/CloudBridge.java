// Stand-in for the analytics SDK's CloudBridge feature; the app uses none of it, so turning it on does nothing.
package core;

import dialog.FeatureRegistry;

public final class CloudBridge implements FeatureRegistry.Callback {

    public static final CloudBridge instance = new CloudBridge();

    @Override
    public void onCompleted(boolean enabled) {
    }
}
