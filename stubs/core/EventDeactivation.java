// Stand-in for the analytics SDK's EventDeactivation feature; the app uses none of it, so turning it on does nothing.
package core;

import dialog.FeatureRegistry;

public final class EventDeactivation implements FeatureRegistry.Callback {

    public static final EventDeactivation instance = new EventDeactivation();

    @Override
    public void onCompleted(boolean enabled) {
    }
}
