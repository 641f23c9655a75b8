package app.ads;

import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdPosition;
import com.smart.app.ts.mybean.TsAdUnit;
import com.smart.app.ts.mybean.TsTbaPosition;

public final class TsAdReporter {
    public static final TsAdReporter INSTANCE = new TsAdReporter();

    /**
     * Removes the used cache from its own list, then reloads. In cache-B mode it skips the reload
     * while disconnected.
     */
    public final void recordCacheUsage(TsAdPosition position, TsAdCache cache) {
        if (position.getCacheB()) {
            position.getAdCachesB().remove(cache);
            if (!LinkStateManager.connected) {
                String message = position.getShowLocation() + " " + "使用了缓存B广告，当前是断开状态，不缓存广告";
                return;
            }
            String message = position.getShowLocation() + " " + "使用了缓存B广告，当前是连接状态，缓存一个广告";

        } else {
            String message = position.getShowLocation() + " " + "使用了缓存广告，马上缓存一个广告";

            position.getAdCaches().remove(cache);
        }
        AdController.INSTANCE.loadAd(position);
    }


    public final void reportAdRevenue(n4.g_2 value, TsAdUnit unit) {
        // Fields are set on unit first, because the enclosed object reads them back through the
        // getters.
        unit.setParvenu(value.c);
        String currencyCode = value.b;
        unit.setColic(currencyCode);
        // seeing holds value.a converted to text.
        unit.setSeeing(String.valueOf(value.a));
        unit.setShowIp(LinkStateManager.INSTANCE.getClientIp());
        TsTbaPosition logPosition = TsTbaPosition.ADMOB;
        d9.o_2 params = EventReporter.INSTANCE.buildEventParams(System.currentTimeMillis());
        d9.o_2 enclosed = new d9.o_2();
        enclosed.i("parvenu", unit.getParvenu());
        enclosed.j("colic", unit.getColic());
        enclosed.j("grownup", unit.getGrownup());
        enclosed.j("hawley", "admob");
        enclosed.j("patina", unit.getId());
        enclosed.j("gentle", unit.getGentle());
        // esprit is always sent empty.
        enclosed.j("esprit", "");
        enclosed.j("steak", unit.getType());
        enclosed.j("seeing", unit.getSeeing());
        enclosed.j("protean", unit.getLoadingIp());
        enclosed.j("piquant", unit.getShowIp());
        // The revenue fields are nested under laureate inside the common event params.
        params.h("laureate", enclosed);
        logPosition.uploadData(params, true);
    }
}
