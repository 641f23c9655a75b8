// Part of the Firebase Remote Config stand-in (see README): reads a stored config's JSON text.
package remoteconfig

import org.json.JSONException
import org.json.JSONObject

object ConfigParser {
    class Config(val configs: JSONObject)

    /** The config in the text, or null when there is none or it is not a JSON object. */
    fun parse(text: String?): Config? = try {
        text?.let { Config(JSONObject(it)) }
    } catch (e: JSONException) {
        null
    }
}
