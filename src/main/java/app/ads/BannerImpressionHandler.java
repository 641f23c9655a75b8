/*
 * Handles paid events for a native ad the same way AdImpressionHandler handles them for
 * interstitials. Each value is added to the position, the cache's unit is stamped with the adapter
 * class name, and both are reported through TsAdReporter.reportAdRevenue.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;

public final class BannerImpressionHandler implements OnPaidEventListener {
    public final TsAdCache cache;
    public final NativeAd ad;
    public final TsAdPosition position;

    @Override
    public final void onPaidEvent(AdValue value) {
        // The position gets the value before any unit fields change, so its running values include
        // this event whatever the report does.
        this.position.addValues(value);
        TsAdUnit unit = this.cache.getUnit();
        // Missing response info or a missing adapter name both leave grownup empty.
        ResponseInfo responseInfo = this.ad.getResponseInfo();
        String classAdapter = null;
        if (responseInfo != null) {
            classAdapter = responseInfo.getMediationAdapterClassName();
        }
        unit.setGrownup(classAdapter != null ? classAdapter : "");
        // The report reads grownup from this same unit, so the adapter name set just above ends up
        // in the uploaded payload.
        TsAdReporter.INSTANCE.reportAdRevenue(value, unit);
    }

    public BannerImpressionHandler(TsAdPosition position, final TsAdCache cache, NativeAd ad) {
        this.position = position;
        this.cache = cache;
        this.ad = ad;
    }
}
