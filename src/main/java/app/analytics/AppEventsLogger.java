// Stand-in for the analytics SDK's app-events logger, as TsAdPosition.addValues calls it: logs a
// purchase as an app event. The stand-in keeps one event store for the app, so the context and
// application id are not needed.
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {

    public AppEventsLogger(Context context, String applicationId) {
    }

    /**
     * Stores a "purchase" event holding the amount, the currency code and the given parameters.
     */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle params, boolean implicitlyLogged) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putDouble("value", amount.doubleValue());
        event.putString("currency", currency.getCurrencyCode());
        event.putBoolean("implicitlyLogged", implicitlyLogged);
        EventUtils.persistEvent(new AppEvent("purchase"), new AppEventPayload(event));
    }
}
