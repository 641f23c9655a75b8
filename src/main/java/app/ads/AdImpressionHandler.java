package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

public final class AdImpressionHandler implements OnPaidEventListener {
    public final TsAdCache $cache;
    public final Object $it;
    public final TsAdPosition $position;

    @Override
    public final void onPaidEvent(AdValue it) {
        // Position values are recorded before the unit is filled in and reported.
        this.$position.addValues(it);
        TsAdUnit unit = this.$cache.getUnit();
        // $it must be an InterstitialAd or this cast throws. A null adapter name becomes an empty string.
        String classAdapter = ((InterstitialAd) this.$it).getResponseInfo().getMediationAdapterClassName();
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        TsAdReporter.INSTANCE.reportAdRevenue(it, unit);
    }

    public AdImpressionHandler(TsAdPosition $position, final TsAdCache cache, Object $it) {
        this.$position = $position;
        this.$cache = cache;
        this.$it = $it;
    }
}
