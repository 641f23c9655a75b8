/*
 * Handles the response of the IP lookup that NetworkChangeCallback starts. It reads the body as
 * text, parses it into a map, and stores any "ip" under "client_ip" in PreferenceStore. When the
 * country is "cn", it launches ChinaCheckCoroutine in the global scope. The response's "country"
 * is used when present, and the device locale's country only when it is absent. A failed request
 * and any error while parsing are ignored.
 */
package app.ads;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import prefsstore.PreferenceStore;

public final class IpInfoCallback implements Callback {
    public final NetworkChangeCallback owner;

    public IpInfoCallback(NetworkChangeCallback owner) {
        this.owner = owner;
    }

    /**
     * A failed request stores nothing and runs no country check.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String text;
        if (body != null) {
            // Read the body as text, using its declared charset or UTF-8
            BufferedSource source = body.source();
            try {
                MediaType contentType = body.contentType();
                Charset charset;
                if (contentType == null) {
                    charset = null;
                } else {
                    // A content type without a charset parameter yields UTF-8. A byte-order mark,
                    // if present, overrides either choice when the text is read.
                    charset = contentType.charset(Charsets.UTF_8);
                }
                text = source.readString(Util.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(source, e);
                }
            }
            CloseableKt.closeFinally(source, null);
        } else {
            text = null;
        }

        String deviceCountry = Locale.getDefault().getCountry();
        try {
            // With no body, text is null and Gson returns null, so info.get throws and the catch
            // below swallows it. A non-String "ip" or "country" fails its cast the same way, and
            // nothing is stored.
            HashMap info = new Gson().fromJson(text, new HashMap().getClass());
            String country = (String) info.get("country");
            String ip = (String) info.get("ip");
            if (ip != null) PreferenceStore.INSTANCE.put("client_ip", ip);

            // Country from the IP lookup, falling back to the device locale
            if (country != null) {
                // Locale.ROOT makes the lowercasing independent of the device language, so "CN"
                // becomes "cn".
                String countryCode = country.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (Intrinsics.areEqual("cn", countryCode)) {
                    NetworkChangeCallback callback = owner;
                    Objects.requireNonNull(callback);
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ChinaCheckCoroutine.INSTANCE::run);
                }
                // A response country ends the check here, so a response of "us" skips the locale
                // even on a device set to China.
                return;
            }

            // Falls back to the country of the default locale, read before parsing. It can be an
            // empty string, which never matches "cn".
            Intrinsics.checkNotNullExpressionValue(deviceCountry, "country");
            String deviceCountryCode = deviceCountry.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(deviceCountryCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (Intrinsics.areEqual("cn", deviceCountryCode)) {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ChinaCheckCoroutine.INSTANCE::run);
            }
        } catch (Throwable th) {
        }
    }
}
