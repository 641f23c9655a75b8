// Stand-in for Firebase Remote Config's config container (firebase-config is not served): holds the JSON
// read back from a stored config file.
package b9;

import org.json.JSONObject;

public class e_2 {
    public final JSONObject json;

    private e_2(JSONObject json) {
        this.json = json;
    }

    public static e_2 a(JSONObject json) {
        return new e_2(json);
    }
}
