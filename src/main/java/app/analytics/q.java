package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the analytics SDK's app-events logger: logs a purchase as an app event.
 */
public final class q {

    private final Context context;
    private final String applicationId;

    public q(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public void g(BigDecimal amount, Currency currency, Bundle params, boolean implicitlyLogged) {
    }
}
