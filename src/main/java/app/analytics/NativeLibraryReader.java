package app.analytics;

import android.database.Cursor;
import android.util.JsonReader;

import activitycallbacks.CallbackHub;

import crashshield.CrashShield;

import dialog.FeatureRegistry;

import encoders.ParserHost;

import java.io.IOException;
import java.util.Objects;

import jsonparsing.JsonParsers;

import logging.Logger;

import reports.LibraryInfo;

import restrictions.RestrictionManager;

/**
 * Stateless, so INSTANCE and alternateInstance behave identically.
 */
public final class NativeLibraryReader implements FeatureRegistry.Callback, CallbackHub.Callback, JsonParsers.Adapter {

    public static final NativeLibraryReader INSTANCE = new NativeLibraryReader();
    public static final NativeLibraryReader alternateInstance = new NativeLibraryReader();
    
    @Override
    public final Object parse(JsonReader reader) throws IOException {
        final ParserHost instance = JsonParsers.instance;
        final LibraryInfo.Builder builder = new LibraryInfo.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            final String nextName = reader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                default: {
                    reader.skipValue();
                    continue;
                }
                case "libraryName": {
                    final String obj = reader.nextString();
                    Objects.requireNonNull(obj, "Null libraryName");
                    builder.libraryName = obj;
                    continue;
                }
                case "arch": {
                    final String obj2 = reader.nextString();
                    Objects.requireNonNull(obj2, "Null arch");
                    builder.arch = obj2;
                    continue;
                }
                case "buildId": {
                    final String obj3 = reader.nextString();
                    Objects.requireNonNull(obj3, "Null buildId");
                    builder.buildId = obj3;
                    continue;
                }
            }
        }
        reader.endObject();
        return builder.build();
    }
    
    @Override
    public final void onCompleted(boolean b) {
        if (b) {
            final RestrictionManager instance = RestrictionManager.instance;
            boolean objectCrashing = CrashShield.isObjectCrashing(RestrictionManager.class);
            if (!objectCrashing) {
                try {
                    RestrictionManager.enabled = true;
                    instance.refresh();
                }
                catch (Throwable t) {
                    CrashShield.handleThrowable(t, RestrictionManager.class);
                }
            }
        }
    }
    
    @Override
    public final Object apply(Object o) {
        final Cursor cursor = (Cursor)o;
        final Logger logger = CallbackHub.logger;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }
}
