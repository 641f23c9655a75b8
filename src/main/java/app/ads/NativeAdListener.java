/*
 * Bridges a native ad's callbacks to a suspended loader. Clicks, closes and impressions go
 * straight to the position. A load failure hands the waiting coroutine a result instead of an
 * exception. The continuation, unit and position are fixed when the listener is built.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Forwards click, close and impression to the position. Only a failure resumes continuation, with
 * an entry that has no ad.
 */
public final class NativeAdListener extends AdListener {
    public final CancellableContinuation<? super TsAdCache> continuation;
    public final TsAdUnit unit;
    public final TsAdPosition position;

    @Override
    public final void onAdClicked() {
        this.position.click();
    }

    @Override
    public final void onAdClosed() {
        this.position.close();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The caller gets a TsAdCache from the requested unit with a null ad, false and 0L.
        // NativeAdFailureCancelHandler does nothing if the continuation was already cancelled.
        this.continuation.resume(new TsAdCache(this.unit, null, false, 0L), NativeAdFailureCancelHandler.INSTANCE);
    }

    @Override
    public final void onAdImpression() {
        this.position.impression();
    }

    public NativeAdListener(final CancellableContinuation<? super TsAdCache> continuation, TsAdUnit unit, TsAdPosition position) {
        super();
        this.continuation = continuation;
        this.unit = unit;
        this.position = position;
    }
}
