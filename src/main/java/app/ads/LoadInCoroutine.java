/*
 * Coroutine body that starts an interstitial ad load for one TsAdUnit, using the application
 * context and a default AdRequest. The body returns Unit right after InterstitialAd.load, so the
 * result reaches the caller only through the CancellableContinuation passed to LoadInCallback.
 * create builds a fresh copy holding the same unit and continuation, and invoke runs that copy's
 * invokeSuspend.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.app.ts.mybase.TidesApp;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Finishes without suspending; continuation is resumed only later, through LoadInCallback.
 */
@DebugMetadata(c = "com.smart.app.ts.manager.TsAdmobManager$loadIn$2$1", f = "TsAdmobManager.kt", l = {}, m = "invokeSuspend")
public final class LoadInCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CancellableContinuation<? super TsAdCache> continuation;
    public final TsAdUnit unit;

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any load request is
        // made.
        ResultKt.throwOnFailure(result);
        TidesApp app = TidesApp.Companion.getApp();
        String id = unit.getId();
        AdRequest.Builder builder = new AdRequest.Builder();
        // Both success and failure of this load resume continuation via LoadInCallback.
        InterstitialAd.load(app, id, builder.build(), new LoadInCallback(this.continuation, unit));
        return Unit.INSTANCE;
    }

    public LoadInCoroutine(TsAdUnit unit, final CancellableContinuation<? super TsAdCache> continuation, Continuation<? super LoadInCoroutine> completion) {
        // Arity 2 matches Function2: a scope and a completion continuation.
        super(2, (Continuation) completion);
        this.unit = unit;
        this.continuation = continuation;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored, and the copy reuses this instance's unit and
        // continuation.
        return (Continuation) new LoadInCoroutine(this.unit, this.continuation, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope is only cast to satisfy create's signature; the new instance never reads it.
        return ((LoadInCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
