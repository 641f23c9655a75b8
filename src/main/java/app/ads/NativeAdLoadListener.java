package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

/**
 * Only success is handled here: the result carries the ad, true, and the current time.
 */
public final class NativeAdLoadListener implements b5.b_2.b_3 {
    public final ra.j_2<TsAdCache> $continuation;
    public final TsAdUnit unit;

    public NativeAdLoadListener(ra.j_2<? super TsAdCache> $continuation, TsAdUnit unit) {
        this.$continuation = (ra.j_2<TsAdCache>) $continuation;
        this.unit = unit;
    }

    @Override
    public final void a(b5.b_2 ad) {
        this.$continuation.r(new TsAdCache(this.unit, ad, true, System.currentTimeMillis()), NativeAdErrorLogger.INSTANCE);
    }
}
