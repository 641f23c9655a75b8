/*
 * Relays full-screen ad lifecycle events from the ads SDK to one TsAdPosition, so showing,
 * clicking, impressions and closing are each recorded on it. When the ad shows, TsAdReporter also
 * gets the cache the ad came from. The optional onClosed action runs on both dismissal and failure
 * to show, so the caller continues either way.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdPositionCallback extends FullScreenContentCallback {
    public final TsAdPosition position;
    public final Function0<Unit> onClosed;
    public final TsAdCache cache;

    public AdPositionCallback(TsAdPosition position, Function0<Unit> onClosed, TsAdCache cache) {
        this.position = position;
        this.onClosed = onClosed;
        this.cache = cache;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        position.show();
        TsAdReporter.INSTANCE.recordCacheUsage(position, cache);
    }

    @Override
    public void onAdClicked() {
        position.click();
    }

    @Override
    public void onAdImpression() {
        position.impression();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        position.close();
        Function0<Unit> callback = onClosed;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show records no close on the position, since the ad never appeared; only the
        // onClosed action runs.
        Function0<Unit> callback = onClosed;
        if (callback != null) {
            callback.invoke();
        }
    }
}
