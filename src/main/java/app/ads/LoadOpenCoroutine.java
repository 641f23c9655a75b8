/*
 * Coroutine body that requests an app-open ad for one TsAdUnit and returns at once. The loaded or
 * failed result reaches the waiting caller only when LoadOpenCallback resumes the shared
 * continuation. The steps are: check the incoming result, get the app context, build a default
 * AdRequest, then call AppOpenAd.load with the unit's id.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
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

@DebugMetadata(c = "com.smart.app.ts.manager.TsAdmobManager$loadOpen$2$1", f = "TsAdmobManager.kt", l = {}, m = "invokeSuspend")
public final class LoadOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CancellableContinuation<? super TsAdCache> continuation;
    public final TsAdUnit unit;

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, so no ad request goes out.
        ResultKt.throwOnFailure(result);
        TidesApp app = TidesApp.Companion.getApp();
        String id = this.unit.getId();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        LoadOpenCallback callback = new LoadOpenCallback(this.continuation, unit);
        // Nothing is awaited; returning Unit ends this coroutine while the load is still pending.
        AppOpenAd.load(app, id, request, callback);
        return Unit.INSTANCE;
    }

    public LoadOpenCoroutine(TsAdUnit unit, final CancellableContinuation<? super TsAdCache> continuation, Continuation<? super LoadOpenCoroutine> completion) {
        super(2, (Continuation) completion);
        this.unit = unit;
        this.continuation = continuation;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // value is unused; each copy carries the same unit and continuation into the callback.
        return (Continuation) new LoadOpenCoroutine(this.unit, this.continuation, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadOpenCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
