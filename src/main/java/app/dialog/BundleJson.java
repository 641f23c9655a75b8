/*
 * Converts a JSONObject into an Android Bundle by walking its keys. Nested objects become child
 * bundles through recursion, and JSON nulls are skipped. Every other value is dispatched through a
 * map of setters keyed by exact class, which the static block fills once. A value whose runtime
 * class has no entry makes the whole conversion fail.
 */
package app.dialog;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BundleJson {

    /**
     * Keys are exact runtime classes, because toBundle looks up value.getClass(); a subclass of a
     * listed type finds no setter and is rejected as unsupported.
     */
    public static final HashMap converters;
    public static final BundleJson INSTANCE = new BundleJson();

    static {
        HashMap map = new HashMap();
        converters = map;
        map.put(Boolean.class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) {
                bundle.putBoolean(key, (Boolean) value);
            }
        });
        map.put(Integer.class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) {
                bundle.putInt(key, (Integer) value);
            }
        });
        map.put(Long.class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) {
                bundle.putLong(key, (Long) value);
            }
        });
        map.put(Double.class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) {
                bundle.putDouble(key, (Double) value);
            }
        });
        map.put(String.class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) {
                bundle.putString(key, (String) value);
            }
        });
        // A String[] value has an entry only so that it fails with this message rather than with
        // the generic "Unsupported type" one.
        map.put(String[].class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) {
                throw new IllegalArgumentException("Unexpected type from JSON");
            }
        });
        // Only arrays of strings are supported; they are stored as string array lists.
        map.put(JSONArray.class, new ValueSetter() {
            @Override
            public void putValue(Bundle bundle, String key, Object value) throws JSONException {
                JSONArray array = (JSONArray) value;
                ArrayList list = new ArrayList<>();
                // An empty JSON array still produces a key, holding an empty string list, so
                // readers can tell it apart from a key that was skipped.
                if (array.length() == 0) {
                    bundle.putStringArrayList(key, list);
                    return;
                }
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Object item = array.get(i);
                    // Any non-string item aborts the conversion. For example, ["a", 1] adds "a"
                    // and then throws at index 1. The list is put only after the loop, so the key
                    // is never written with partial contents.
                    if (!(item instanceof String)) {
                        throw new IllegalArgumentException("Unexpected type in an array: " + item.getClass());
                    }
                    list.add(item);
                }
                bundle.putStringArrayList(key, list);
            }
        });
    }

    /**
     * Builds a fresh Bundle per object, recursing for nested objects. The first unsupported value
     * throws, and the partly filled bundle is never returned.
     */
    public static final Bundle toBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonObject.get(key);
            // Keys whose value is JSONObject.NULL are left out entirely, so the bundle lacks the
            // key rather than holding a null.
            if (value != JSONObject.NULL) {
                if (value instanceof JSONObject) {
                    bundle.putBundle(key, BundleJson.toBundle((JSONObject) value));
                } else {
                    // Numbers go to the setter for their boxed class: an Integer goes through
                    // putInt, a Long through putLong and a Double through putDouble.
                    BundleJson.ValueSetter setter = (BundleJson.ValueSetter) converters.get(value.getClass());
                    if (setter == null) {
                        throw new IllegalArgumentException("Unsupported type: " + value.getClass());
                    }
                    setter.putValue(bundle, key, value);
                }
            }
        }
        return bundle;
    }

    public interface ValueSetter {
        public abstract void putValue(Bundle bundle, String key, Object value) throws JSONException;
    }
}
