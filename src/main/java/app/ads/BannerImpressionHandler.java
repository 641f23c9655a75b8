package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

public final class BannerImpressionHandler implements n4.m_2 {
    public final TsAdCache $cache;
    public final Object $it;
    public final TsAdPosition $position;

    @Override
    public final void a(n4.g_2 it) {
        this.$position.addValues(it);
        TsAdUnit unit = this.$cache.getUnit();
        // $it must be a b5.b_2. Missing response info or a missing adapter name both leave grownup
        // empty.
        n4.p_2 responseInfo = ((b5.b_2) this.$it).f();
        String classAdapter = null;
        if (responseInfo != null) {
            classAdapter = responseInfo.a();
        }
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        TsAdReporter.INSTANCE.reportAdRevenue(it, unit);
    }

    public BannerImpressionHandler(TsAdPosition $position, final TsAdCache cache, Object $it) {
        this.$position = $position;
        this.$cache = cache;
        this.$it = $it;
    }
}
