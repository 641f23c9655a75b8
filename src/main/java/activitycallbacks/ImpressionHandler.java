package activitycallbacks;

import app.ads.TsAdReporter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

/**
 * The open ad's paid-event listener: the same steps as app.ads.AdImpressionHandler, for an
 * AppOpenAd.
 */
public final class ImpressionHandler implements OnPaidEventListener {
    public final TsAdCache $cache;
    public final Object $it;
    public final TsAdPosition $position;

    @Override
    public final void onPaidEvent(AdValue it) {
        this.$position.addValues(it);
        TsAdUnit unit = this.$cache.getUnit();
        // $it must be an AppOpenAd or this cast throws. A null adapter name becomes an empty string.
        String classAdapter = ((AppOpenAd) this.$it).getResponseInfo().getMediationAdapterClassName();
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        TsAdReporter.INSTANCE.reportAdRevenue(it, unit);
    }

    public ImpressionHandler(TsAdPosition $position, final TsAdCache cache, Object $it) {
        this.$position = $position;
        this.$cache = cache;
        this.$it = $it;
    }
}
