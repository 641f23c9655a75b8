/*
 * Supplies the ad and server configuration as decoded JSON text and sends analytics events. Each
 * config getter prefers the Firebase Remote Config value and falls back to a built-in string, and
 * both are Base64-decoded into UTF-8 text. Loading the class starts a background remote-config
 * fetch and sets up the analytics instance that logEvent uses. logEvent sends every event twice:
 * once to Firebase Analytics and once as a JSON payload through TsTbaPosition.FIREBASE.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.smart.app.ts.mybase.TidesApp;
import com.smart.app.ts.mybean.TsTbaPosition;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class FirebaseConfigHelper {

    /**
     * Assigned in the static initializer, so it exists before any static method of this class
     * runs.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Returns the ads config from the "tides_ads" remote key, or the built-in fallback, decoded
     * from Base64 to UTF-8 text.
     */
    public static String getAdsConfig() {
        String remoteConfig = FirebaseRemoteConfig.getInstance().getString("tides_ads");

        String defaultConfig;
        // Remote Config returns an empty string for a key with no value, such as before the first
        // fetch completes, which selects the built-in fallback.
        if (TextUtils.isEmpty(remoteConfig)) {
            defaultConfig = "ewogICAgInRvZGF5U2hvdyI6IDMwLAogICAgInRvZGF5Q2xpY2siOiAxNSwKICAgICJuYXRpdmVDbGljayI6IGZhbHNlLAogICAgImxvYWRpbmciOiBbCiAgICAgICAgewogICAgICAgICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00NDM4NjY0NzE3NDA1Nzg0Lzk4NjAwMjc4NTMiLAogICAgICAgICAgICAicHJpb3JpdHkiOiAxLAogICAgICAgICAgICAidHlwZSI6ICJvcGVuIgogICAgICAgIH0KICAgIF0KfQ=="; // 默认数据
        } else {
            defaultConfig = remoteConfig;
        }

        try {
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            String encoding = "UTF-8";
            Charset charset = Charset.forName(encoding);
            Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
            byte[] bytes = defaultConfig.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Base64.DEFAULT tolerates line breaks inside the encoded text.
            byte[] decode = Base64.decode(bytes, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(data.toByteArray(…UTF-8\")), Base64.DEFAULT)");
            return new String(decode, Charsets.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Same steps as getAdsConfig, using the "tides_server" remote key and its own built-in
     * fallback.
     */
    public static String getServerConfig() {
        String remoteConfig = FirebaseRemoteConfig.getInstance().getString("tides_server");

        String defaultConfig;
        if (TextUtils.isEmpty(remoteConfig)) {
            defaultConfig = "WwogIHsKICAgICJpcCI6ICI5Mi4zOC4xNzYuMTQ3IiwKICAgICJwb3J0cyI6IFs3MTkxLDcxOTIsNzE5Myw3MTk0XSwKICAgICJwYXNzd29yZCI6ICJ6c01iZWszRDZGSFFtVzRCPVNQSiIsCiAgICAibWV0aG9kIjogImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICAgImNvdW50cnlOYW1lIjogIkNoaWNhZ28gLTEiLAogICAgImNvdW50cnlDb2RlIjogInVzYSIsCiAgICAid2VpZ2h0IjogMS4wCiAgfSwKewogICAgImlwIjogIjkyLjM4LjE3Ni4xMCIsCiAgICAicG9ydHMiOiBbNzE5MSw3MTkyLDcxOTMsNzE5NF0sCiAgICAicGFzc3dvcmQiOiAienNNYmVrM0Q2RkhRbVc0Qj1TUEoiLAogICAgIm1ldGhvZCI6ICJjaGFjaGEyMC1pZXRmLXBvbHkxMzA1IiwKICAgICJjb3VudHJ5TmFtZSI6ICJDaGljYWdvIC0yIiwKICAgICJjb3VudHJ5Q29kZSI6ICJ1c2EiLAogICAgIndlaWdodCI6IDEuMAogIH0KXQ=="; // 默认数据
        } else {
            defaultConfig = remoteConfig;
        }

        try {
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            String encoding = "UTF-8";
            Charset charset = Charset.forName(encoding);
            Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
            byte[] bytes = defaultConfig.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] decode = Base64.decode(bytes, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(data.toByteArray(…UTF-8\")), Base64.DEFAULT)");
            return new String(decode, Charsets.UTF_8);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Builds the payload from EventReporter's base parameters for the current time, with the event
     * name under "fugue" and an empty object keyed by that name.
     */
    public static void logEvent(String eventName, Bundle bundle) {
        analytics.logEvent(eventName, bundle);
        JsonObject params = EventReporter.INSTANCE.buildEventParams(System.currentTimeMillis());
        params.addProperty("fugue", eventName);
        params.add(eventName, new JsonObject());
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Only String values come through; getString gives null for other value types, so
                // those keys are added as JSON null.
                String v = bundle.getString(key);
                // Each bundle key gets a "&rudder" suffix, so key "from" with value "home" becomes
                // property "from&rudder" = "home".
                params.addProperty(key + "&rudder", v);
            }
        }
        TsTbaPosition.FIREBASE.uploadData(params, true);
    }

    static {
        // Fetch the remote config in the background
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // Runs once, when the class first loads, and needs TidesApp's app to exist by then. The
        // fetch above is asynchronous, so a config getter called right away can still get the
        // built-in fallback.
        analytics = FirebaseAnalytics.getInstance(TidesApp.Companion.getApp());
    }
}
