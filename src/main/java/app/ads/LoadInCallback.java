package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

public final class LoadInCallback extends x4.b_2 {
    public final ra.j_2<TsAdCache> $continuation;
    public final TsAdUnit $unit;

    @Override
    public final void g(n4.k_2 adError) {
        // On error the entry has no ad, false, and a time of 0.
        this.$continuation.r(new TsAdCache(this.$unit, null, false, 0L), LoadInErrorLogger.INSTANCE);
    }

    @Override
    public final void j(Object adObj) {
        x4.a_2 ad = (x4.a_2) adObj;
        // On success the entry keeps the ad and stamps the current wall-clock time.
        this.$continuation.r(new TsAdCache(this.$unit, ad, true, System.currentTimeMillis()), CacheInsertErrorLogger.INSTANCE);
    }

    public LoadInCallback(final ra.j_2<? super TsAdCache> continuation, TsAdUnit $unit) {
        super();
        this.$continuation = (ra.j_2<TsAdCache>) continuation;
        this.$unit = $unit;
    }
}
