/*
 * Each time the system reports a network as available, sends a fresh GET to url on a new
 * OkHttpClient and hands the asynchronous result to IpInfoCallback. This redoes the stored IP and
 * the country check on every connection.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    // The IP-info endpoint; the start and the tests point it at the local stand-in.
    public static String url = "https://ipinfo.io/json";

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);

        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        new RealCall(client, request, false).enqueue(new IpInfoCallback(this));
    }
}
