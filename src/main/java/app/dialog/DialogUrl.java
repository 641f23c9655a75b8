/*
 * Builds the URI for a named dialog. The host is DialogUtils.getMobileUrl(), the path is the SDK
 * API version followed by "/dialog/" and the dialog type, and the parameters go to
 * NetUtils.buildUri.
 */
package app.dialog;

import android.net.Uri;
import android.os.Bundle;

import sdk.SdkSettings;

public class DialogUrl {

    public static final UrlBuilder BUILDER;
    public Uri uri;

    static {
        BUILDER = new UrlBuilder();
    }

    public DialogUrl(String dialogType, Bundle parameters) {
        // Null parameters are replaced by an empty Bundle, so the builder always receives one.
        if (parameters == null) {
            parameters = new Bundle();
        }
        this.uri = BUILDER.buildUrl(dialogType, parameters);
    }

    public static final class UrlBuilder {
        public final Uri buildUrl(String dialogType, Bundle parameters) {
            String host = DialogUtils.getMobileUrl();
            String graphVersion = SdkSettings.getApiVersion();
            String path = graphVersion + "/dialog/" + dialogType;
            return NetUtils.buildUri(host, path, parameters);
        }
    }
}
