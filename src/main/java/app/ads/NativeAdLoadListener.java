/*
 * Resumes a waiting coroutine with a TsAdCache holding a freshly loaded native ad and the time it
 * arrived.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

import kotlinx.coroutines.CancellableContinuation;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final CancellableContinuation<? super TsAdCache> continuation;
    public final TsAdUnit unit;

    public NativeAdLoadListener(CancellableContinuation<? super TsAdCache> continuation, TsAdUnit unit) {
        this.continuation = continuation;
        this.unit = unit;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Only the loaded case exists here, because this listener interface has no failure
        // callback.
        this.continuation.resume(new TsAdCache(this.unit, ad, true, System.currentTimeMillis()), NativeAdSuccessCancelHandler.INSTANCE);
    }
}
