/*
 * Turns each paid event on a loaded interstitial ad into a revenue report. The event value is
 * added to the position, the cached unit gets the mediation adapter class name as grownup, and
 * then the value and unit go to TsAdReporter.reportAdRevenue.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

public final class AdImpressionHandler implements OnPaidEventListener {
    public final TsAdCache cache;
    public final InterstitialAd ad;
    public final TsAdPosition position;

    @Override
    public final void onPaidEvent(AdValue value) {
        this.position.addValues(value);
        TsAdUnit unit = this.cache.getUnit();
        // A null adapter name becomes an empty string.
        String classAdapter = this.ad.getResponseInfo().getMediationAdapterClassName();
        // grownup must be set before the report is sent, because reportAdRevenue copies it from
        // the unit into the uploaded payload.
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        TsAdReporter.INSTANCE.reportAdRevenue(value, unit);
    }

    public AdImpressionHandler(TsAdPosition position, final TsAdCache cache, InterstitialAd ad) {
        this.position = position;
        this.cache = cache;
        this.ad = ad;
    }
}
