package app.ads;

import com.smart.app.ts.mybase.TidesApp;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

import ra.d0_2;

/**
 * Finishes without suspending; $continuation is resumed only later, through LoadInCallback.
 */
@da.e_2(c = "com.smart.app.ts.manager.TsAdmobManager$loadIn$2$1", f = "TsAdmobManager.kt", l = {}, m = "invokeSuspend")
public final class LoadInCoroutine extends da.h_2 implements ia.p_2 {
    public final ra.j_2<TsAdCache> $continuation;
    public final TsAdUnit $unit;

    @Override
    public final Object invokeSuspend(Object $result) {
        f6.y_2.i($result);
        TidesApp app = TidesApp.appHolder.get();
        String id = $unit.getId();
        n4.e_2.a_2 builder = new n4.e_2.a_2();
        // Both success and failure of this load resume $continuation via LoadInCallback.
        x4.a_2.b(app, id, new n4.e_2(builder), new LoadInCallback(this.$continuation, $unit));
        return x9.j_2.a;
    }

    public LoadInCoroutine(TsAdUnit $unit, final ra.j_2<? super TsAdCache> $continuation, ba.d_2<? super LoadInCoroutine> $completion) {
        super(2, (ba.d_2) $completion);
        this.$unit = $unit;
        this.$continuation = (ra.j_2<TsAdCache>) $continuation;
    }

    @Override
    public final ba.d_2<x9.j_2> create(Object value, ba.d_2<?> completion) {
        return (ba.d_2) new LoadInCoroutine(this.$unit, this.$continuation, (ba.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a new instance through create, so runs share no state.
        return ((LoadInCoroutine) (Object) create((d0_2) p1, (ba.d_2) p2)).invokeSuspend(x9.j_2.a);
    }
}
