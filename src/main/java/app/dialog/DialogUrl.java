package app.dialog;

import android.net.Uri;
import android.os.Bundle;

import sdk.SdkSettings;

public class DialogUrl {

    public static final app.dialog.DialogUrl.UrlBuilder BUILDER;
    public Uri uri;

    static {
        DialogUrl.UrlBuilder builder = new DialogUrl.UrlBuilder();
        BUILDER = builder;
    }

    /**
     * A null parameter bundle is replaced by an empty one, so the builder always gets a Bundle.
     */
    public DialogUrl(String dialogType, Bundle parameters) {
        if (parameters == null) {
            parameters = new Bundle();
        }
        app.dialog.DialogUrl.UrlBuilder builder = DialogUrl.BUILDER;
        Uri uri = builder.buildUrl(dialogType, parameters);

        this.uri = uri;
    }

    public static final class UrlBuilder {
        public final Uri buildUrl(String dialogType, Bundle parameters) {
            String str = DialogUtils.getMobileUrl();
            SdkSettings sdk = SdkSettings.INSTANCE;
            String graphVersion = SdkSettings.getApiVersion();
            // For example, API version "v1" and dialog type "share" give the path
            // "v1/dialog/share" on the host from getMobileUrl().
            String path = graphVersion + "/dialog/" + dialogType;
            Uri uri = NetUtils.buildUri(str, path, parameters);
            return uri;
        }
    }
}
