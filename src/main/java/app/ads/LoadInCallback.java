/*
 * Bridges an interstitial load result into a suspended coroutine: either outcome resumes the
 * continuation with a TsAdCache for the unit.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

import kotlinx.coroutines.CancellableContinuation;

public final class LoadInCallback extends InterstitialAdLoadCallback {
    public final CancellableContinuation<? super TsAdCache> continuation;
    public final TsAdUnit unit;

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // On failure the cache holds no ad, false and 0L. The success path holds the ad, true and
        // the current time instead.
        this.continuation.resume(new TsAdCache(this.unit, null, false, 0L), LoadInFailureCancelHandler.INSTANCE);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // resume's second argument is the handler kotlinx runs if the waiting coroutine was
        // already cancelled when this value arrives.
        this.continuation.resume(new TsAdCache(this.unit, ad, true, System.currentTimeMillis()), LoadInSuccessCancelHandler.INSTANCE);
    }

    public LoadInCallback(final CancellableContinuation<? super TsAdCache> continuation, TsAdUnit unit) {
        super();
        this.continuation = continuation;
        this.unit = unit;
    }
}
