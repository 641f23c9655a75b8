// Stand-in for Firebase Remote Config's config container (firebase-config is not served): holds the JSON
// read back from a stored config file.
package remoteconfig;

import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject json;

    private ConfigContainer(JSONObject json) {
        this.json = json;
    }

    public static ConfigContainer fromJson(JSONObject json) {
        return new ConfigContainer(json);
    }
}
