/*
 * Checks how BundleJson converts JSON objects to bundles and how DialogUrl builds a dialog URI
 * from SdkSettings and a parameter bundle. The tests run under Robolectric with a plain
 * Application.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.SdkSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogDataTest {

    @Test
    public void toBundleNestsObjectsKeepsStringListsAndDropsNulls() throws Exception {
        // The input holds an int, a JSON null, and a nested object with a string and an array of
        // strings.
        Bundle b = BundleJson.toBundle(new JSONObject("{\"a\":1,\"b\":null,\"c\":{\"d\":\"x\",\"e\":[\"p\",\"q\"]}}"));
        assertEquals(1, b.getInt("a"));
        // A JSON null leaves no key at all, not a key with a null value.
        assertFalse(b.containsKey("b"));
        Bundle c = b.getBundle("c");
        assertEquals("x", c.getString("d"));
        assertEquals(Arrays.asList("p", "q"), c.getStringArrayList("e"));
    }

    @Test
    public void toBundleRefusesUnsupportedValues() throws Exception {
        // An array mixing a string and a number is refused, and so is a Float value; both throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BundleJson.toBundle(new JSONObject("{\"a\":[\"p\",1]}")));
        assertThrows(IllegalArgumentException.class, () -> BundleJson.toBundle(new JSONObject().put("f", Float.valueOf(1.5f))));
    }

    @Test
    public void dialogUrlIsBuiltFromSettingsAndParameters() {
        Bundle params = new Bundle();
        params.putString("app_id", "42");
        // The int parameter is expected back as the text "3" in the query.
        params.putInt("n", 3);
        Uri uri = new DialogUrl("share", params).uri;
        assertEquals("https", uri.getScheme());
        // The authority is the web domain with an "m." prefix. The path is the API version, then
        // /dialog/, then the action.
        assertEquals("m." + SdkSettings.webDomain, uri.getAuthority());
        assertEquals("/" + SdkSettings.getApiVersion() + "/dialog/share", uri.getPath());
        assertEquals("42", uri.getQueryParameter("app_id"));
        assertEquals("3", uri.getQueryParameter("n"));
    }
}
