/*
 * Builds an https URI from an authority, a path and a bundle of parameters. Also declares a
 * callback that receives either a JSON object or an SdkException.
 */
package app.dialog;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import sdk.SdkException;

public final class NetUtils {

    /**
     * Builds https://authority/path with each bundle entry as a query parameter.
     */
    public static Uri buildUri(String authority, String path, Bundle params) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        for (String key : params.keySet()) {
            // String.valueOf turns each value to text, so an int 3 becomes "3" in the query.
            builder.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        return builder.build();
    }

    public interface JsonCallback {
        void onSuccess(JSONObject json);

        void onFailure(SdkException error);
    }
}
