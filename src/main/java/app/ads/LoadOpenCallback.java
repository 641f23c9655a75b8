package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

/**
 * Resumes $continuation once per load: with the ad and the time on success, or with no ad and 0 on
 * error.
 */
public final class LoadOpenCallback extends p4.a_2.a_3 {
    public final ra.j_2<TsAdCache> $continuation;
    public final TsAdUnit $unit;

    @Override
    public final void j(Object adObj) {
        p4.a_2 ad = (p4.a_2) adObj;
        this.$continuation.r(new TsAdCache(this.$unit, ad, true, System.currentTimeMillis()), LoadOpenFailureLogger.INSTANCE);
    }

    @Override
    public final void g(n4.k_2 adError) {
        this.$continuation.r(new TsAdCache(this.$unit, null, false, 0L), LoadOpenErrorLogger.INSTANCE);
    }

    public LoadOpenCallback(final ra.j_2<? super TsAdCache> continuation, TsAdUnit $unit) {
        super();
        this.$continuation = (ra.j_2<TsAdCache>) continuation;
        this.$unit = $unit;
    }
}
