/*
 * Cancellation handler paired with the resume that reports the referrer setup result. If the
 * continuation is cancelled, it receives the Throwable and does nothing.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReferrerSetupHandler extends Lambda implements Function1 {
    public static final ReferrerSetupHandler INSTANCE = new ReferrerSetupHandler();

    public ReferrerSetupHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
