package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

/**
 * Forwards click, close and impression to the position. Only a failure resumes $continuation, with
 * an entry that has no ad.
 */
public final class InterstitialAdListener extends n4.c_2 {
    public final ra.j_2<TsAdCache> $continuation;
    public final TsAdUnit $unit;
    public final TsAdPosition $position;

    @Override
    public final void I() {
        this.$position.click();
    }

    @Override
    public final void a() {
        this.$position.close();
    }

    @Override
    public final void b(n4.k_2 adError) {
        this.$continuation.r(new TsAdCache(this.$unit, null, false, 0L), AdListenerErrorLogger.INSTANCE);
    }

    @Override
    public final void c() {
        this.$position.impression();
    }

    public InterstitialAdListener(final ra.j_2<? super TsAdCache> continuation, TsAdUnit $unit, TsAdPosition $position) {
        super();
        this.$continuation = (ra.j_2<TsAdCache>) continuation;
        this.$unit = $unit;
        this.$position = $position;
    }
}
