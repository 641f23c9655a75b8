/*
 * Cancellation handler passed along with resume(false) when the referrer service disconnects. It
 * takes the cancellation Throwable, ignores it and returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReferrerDisconnectedHandler extends Lambda implements Function1 {
    public static final ReferrerDisconnectedHandler INSTANCE = new ReferrerDisconnectedHandler();

    public ReferrerDisconnectedHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
