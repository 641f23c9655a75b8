/*
 * Delivers an app-open ad load result to a suspended caller as a TsAdCache for the unit, following
 * the same steps LoadInCallback uses for interstitials.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes continuation once per load: with the ad and the time on success, or with no ad and 0 on
 * error.
 */
public final class LoadOpenCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final CancellableContinuation<? super TsAdCache> continuation;
    public final TsAdUnit unit;

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        // The ad is timestamped when the callback fires. If the coroutine was already cancelled,
        // kotlinx runs the success cancellation handler.
        this.continuation.resume(new TsAdCache(this.unit, ad, true, System.currentTimeMillis()), LoadOpenSuccessCancelHandler.INSTANCE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Failure gets its own cancellation handler, separate from the one used on success.
        this.continuation.resume(new TsAdCache(this.unit, null, false, 0L), LoadOpenFailureCancelHandler.INSTANCE);
    }

    public LoadOpenCallback(final CancellableContinuation<? super TsAdCache> continuation, TsAdUnit unit) {
        super();
        this.continuation = continuation;
        this.unit = unit;
    }
}
