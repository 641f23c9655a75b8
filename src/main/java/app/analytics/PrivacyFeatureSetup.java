/*
 * As a DialogSetup listener, registers the callback that FeatureRegistry invokes for each of six
 * privacy and logging features; onStart has no work of its own.
 */
package app.analytics;

import core.CloudBridge;
import core.EventDeactivation;
import core.IapLogging;
import core.PrivacyProtection;

import dialog.DialogSetup;
import dialog.FeatureRegistry;

public final class PrivacyFeatureSetup implements DialogSetup.Listener {

    @Override
    public final void onStart() {
    }

    @Override
    public final void registerFeatures() {
        // The first two features bind the INSTANCE objects of DatabaseInitializer and
        // NativeLibraryReader, which run database setup and the restriction refresh when enabled.
        FeatureRegistry.register(FeatureRegistry.Feature.AAM, DatabaseInitializer.INSTANCE);
        FeatureRegistry.register(FeatureRegistry.Feature.RestrictiveDataFiltering, NativeLibraryReader.INSTANCE);
        FeatureRegistry.register(FeatureRegistry.Feature.PrivacyProtection, PrivacyProtection.instance);
        FeatureRegistry.register(FeatureRegistry.Feature.EventDeactivation, EventDeactivation.instance);
        FeatureRegistry.register(FeatureRegistry.Feature.IapLogging, IapLogging.instance);
        FeatureRegistry.register(FeatureRegistry.Feature.CloudBridge, CloudBridge.instance);
    }
}
