package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

public final class AdImpressionHandler implements n4.m_2 {
    public final TsAdCache $cache;
    public final Object $it;
    public final TsAdPosition $position;

    @Override
    public final void a(n4.g_2 it) {
        // Position values are recorded before the unit is filled in and reported.
        this.$position.addValues(it);
        TsAdUnit unit = this.$cache.getUnit();
        // $it must be an x4.a_2 or this cast throws. A null adapter name becomes an empty string.
        String classAdapter = ((x4.a_2) this.$it).a().a();
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        TsAdReporter.INSTANCE.reportAdRevenue(it, unit);
    }

    public AdImpressionHandler(TsAdPosition $position, final TsAdCache cache, Object $it) {
        this.$position = $position;
        this.$cache = cache;
        this.$it = $it;
    }
}
