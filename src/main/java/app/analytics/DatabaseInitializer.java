/*
 * Bundles three callbacks in one class that has no instance fields, so both public instances
 * behave the same. As a feature callback it queues the database setup task on the executor from
 * ExecutorHolder when the gate reports enabled. As a mapping function it turns any Throwable into
 * a DatabaseTimeoutException. As a JSON adapter it hands parsing to JsonParsers.
 */
package app.analytics;

import android.util.JsonReader;

import activitycallbacks.CallbackHub;

import core.ExecutorHolder;

import crashshield.CrashShield;

import dialog.FeatureRegistry;

import java.io.IOException;

import jsonparsing.JsonParsers;

import setup.DatabaseSetupHolder;
import setup.SetupRunnable;

import storage.DatabaseTimeoutException;

public final class DatabaseInitializer implements FeatureRegistry.Callback, CallbackHub.Callback, JsonParsers.Adapter {

    public static final DatabaseInitializer INSTANCE = new DatabaseInitializer();
    public static final DatabaseInitializer alternateInstance = new DatabaseInitializer();

    @Override
    public final void onCompleted(final boolean enabled) {
        // A false result does nothing; the setup task is queued only on true and only while
        // CrashShield has not flagged DatabaseSetupHolder.
        if (enabled) {
            final boolean objectCrashing = CrashShield.isObjectCrashing(DatabaseSetupHolder.class);
            if (!objectCrashing) {
                try {
                    try {
                        // Exceptions thrown while submitting are dropped by the inner catch, so
                        // only Errors reach the CrashShield handler below.
                        ExecutorHolder.executor().execute(SetupRunnable.instance);
                    } catch (Exception e) {
                    }
                } catch (Throwable t) {
                    CrashShield.handleThrowable(t, DatabaseSetupHolder.class);
                }
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        final Throwable t = (Throwable)o;
        // Never returns normally; the incoming Throwable becomes the cause of the thrown
        // exception.
        throw new DatabaseTimeoutException("Timed out while trying to open db.", t);
    }

    @Override
    public final Object parse(final JsonReader jsonReader) throws IOException {
        return JsonParsers.parse(jsonReader);
    }
}
