/*
 * Singleton with two ad bookkeeping steps. recordCacheUsage drops a used cache from the position's
 * B list or main list and asks AdController to load a replacement. reportAdRevenue copies value,
 * currency, precision and client IP onto the unit. It then nests those unit fields under
 * "laureate" in an event JSON and uploads it through the ADMOB log position.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.gson.JsonObject;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;
import com.smart.app.ts.mybean.TsTbaPosition;

public final class TsAdReporter {
    public static final TsAdReporter INSTANCE = new TsAdReporter();

    public final void recordCacheUsage(TsAdPosition position, TsAdCache cache) {
        if (position.isCacheB()) {
            position.getAdCachesB().remove(cache);
            // Only the B path checks connectivity: with no connection the cache is still removed
            // but no reload starts. The main list always reloads.
            if (!LinkStateManager.INSTANCE.getConnected()) {
                return;
            }
        } else {
            position.getAdCaches().remove(cache);
        }
        AdController.INSTANCE.loadAd(position);
    }


    public final void reportAdRevenue(AdValue value, TsAdUnit unit) {
        // Micros are stored unconverted; an AdValue of 1500 micros is uploaded as parvenu 1500.
        unit.setParvenu(value.getValueMicros());
        String currencyCode = value.getCurrencyCode();
        unit.setColic(currencyCode);
        // seeing holds the precision type converted to text.
        unit.setSeeing(String.valueOf(value.getPrecisionType()));
        unit.setShowIp(LinkStateManager.INSTANCE.getClientIp());
        TsTbaPosition logPosition = TsTbaPosition.ADMOB;
        // The event timestamp is taken here, after the unit fields are set.
        JsonObject params = EventReporter.INSTANCE.buildEventParams(System.currentTimeMillis());
        JsonObject enclosed = new JsonObject();
        enclosed.addProperty("parvenu", unit.getParvenu());
        enclosed.addProperty("colic", unit.getColic());
        enclosed.addProperty("grownup", unit.getGrownup());
        enclosed.addProperty("hawley", "admob");
        enclosed.addProperty("patina", unit.getId());
        enclosed.addProperty("gentle", unit.getGentle());
        // hawley is fixed to admob and esprit is always sent empty for this source.
        enclosed.addProperty("esprit", "");
        enclosed.addProperty("steak", unit.getType());
        enclosed.addProperty("seeing", unit.getSeeing());
        enclosed.addProperty("protean", unit.getLoadingIp());
        enclosed.addProperty("piquant", unit.getShowIp());
        params.add("laureate", enclosed);
        logPosition.uploadData(params, true);
    }
}
