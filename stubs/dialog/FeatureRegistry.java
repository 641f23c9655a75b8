// Stand-in for the analytics SDK's feature gate: a registered callback is told at once whether its
// feature is on in the settings manager (DialogSetup).
package dialog;

public final class FeatureRegistry {

    public static void register(Feature feature, Callback callback) {
        callback.onCompleted(DialogSetup.isEnabled(feature.name()));
    }

    public enum Feature { AAM, RestrictiveDataFiltering, PrivacyProtection, EventDeactivation, IapLogging, CloudBridge }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
