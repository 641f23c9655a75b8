/*
 * Reports the revenue of a paid event on an app-open ad. The value is first added to the
 * position's totals. The cached unit is then tagged with the ad's mediation adapter class name,
 * and unit and value go to TsAdReporter. The three fields are set once in the constructor and read
 * on every paid event.
 */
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
    public final TsAdCache cache;
    public final AppOpenAd ad;
    public final TsAdPosition position;

    @Override
    public final void onPaidEvent(AdValue value) {
        // The position is updated before the report, so its totals include this value even if a
        // later step throws.
        this.position.addValues(value);
        TsAdUnit unit = this.cache.getUnit();
        // A null adapter name becomes an empty string.
        String classAdapter = this.ad.getResponseInfo().getMediationAdapterClassName();
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        TsAdReporter.INSTANCE.reportAdRevenue(value, unit);
    }

    public ImpressionHandler(TsAdPosition position, final TsAdCache cache, AppOpenAd ad) {
        this.position = position;
        this.cache = cache;
        this.ad = ad;
    }
}
