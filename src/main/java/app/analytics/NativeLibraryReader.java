/*
 * Bundles three callbacks in one class that has no instance fields, so both public instances act
 * the same. As a JSON adapter it reads a native library description into a LibraryInfo. As a
 * feature callback it switches on RestrictionManager and refreshes it. As a cursor mapper it reads
 * a single long from a query row.
 */
package app.analytics;

import android.database.Cursor;
import android.util.JsonReader;

import activitycallbacks.CallbackHub;

import crashshield.CrashShield;

import dialog.FeatureRegistry;

import java.io.IOException;
import java.util.Objects;

import jsonparsing.JsonParsers;

import reports.LibraryInfo;

import restrictions.RestrictionManager;

public final class NativeLibraryReader implements FeatureRegistry.Callback, CallbackHub.Callback, JsonParsers.Adapter {

    public static final NativeLibraryReader INSTANCE = new NativeLibraryReader();
    public static final NativeLibraryReader alternateInstance = new NativeLibraryReader();
    
    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Fields are filled as their keys appear, in any order. Keys other than libraryName, arch
        // and buildId are skipped along with their values, and a key that never appears leaves its
        // builder field untouched.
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
                    final String libraryName = reader.nextString();
                    Objects.requireNonNull(libraryName, "Null libraryName");
                    builder.libraryName = libraryName;
                    continue;
                }
                case "arch": {
                    final String arch = reader.nextString();
                    Objects.requireNonNull(arch, "Null arch");
                    builder.arch = arch;
                    continue;
                }
                case "buildId": {
                    final String buildId = reader.nextString();
                    Objects.requireNonNull(buildId, "Null buildId");
                    builder.buildId = buildId;
                    continue;
                }
            }
        }
        reader.endObject();
        return builder.build();
    }
    
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            final RestrictionManager restrictionManager = RestrictionManager.instance;
            boolean objectCrashing = CrashShield.isObjectCrashing(RestrictionManager.class);
            if (!objectCrashing) {
                try {
                    // The flag is set before refresh runs, so if refresh throws, the flag stays
                    // true while CrashShield handles the error.
                    RestrictionManager.enabled = true;
                    restrictionManager.refresh();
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
        // Reads column 0 of the next row as a long, or yields 0 when the cursor has no further
        // row; the cursor is not closed here.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }
}
