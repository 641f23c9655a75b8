package app.ads;

import android.os.RemoteException;

import com.smart.app.ts.mybase.TidesApp;
import com.smart.app.ts.mybean.TsAdCache;
import com.smart.app.ts.mybean.TsAdUnit;

import ra.d0_2;

import u4.a4_2;
import u4.b4_2;
import u4.k0;
import u4.k2_2;

import v5.ak;
import v5.e30;
import v5.gf;
import v5.ll;
import v5.qj;
import v5.w20;
import v5.xt;

@da.e_2(c = "com.smart.app.ts.manager.TsAdmobManager$loadOpen$2$1", f = "TsAdmobManager.kt", l = {}, m = "invokeSuspend")
public final class LoadOpenCoroutine extends da.h_2 implements ia.p_2 {
    public final ra.j_2<TsAdCache> $continuation;
    public final TsAdUnit $unit;

    @Override
    public final Object invokeSuspend(Object $result) {
        f6.y_2.i($result);
        TidesApp app = TidesApp.appHolder.get();
        String id = this.$unit.getId();
        n4.e_2.a_2 builder = new n4.e_2.a_2();
        n4.e_2 request = new n4.e_2(builder);
        LoadOpenCallback callback = new LoadOpenCallback(this.$continuation, $unit);
        // These checks run before the flag test, so both loading paths go through them.
        n5.m_2.i(id, "adUnitId cannot be null.");
        n5.m_2.d("#008 Must be called on the main UI thread.");
        ak.c(app);
        // When both flags are on, loading runs on a background executor
        if ((Boolean) ll.d.e()) {
            qj flag = ak.G8;
            if ((Boolean) u4.r_2.d.c.a(flag)) {
                w20.b.execute(new p4.b_2(app, id, request, callback));
                // Returns at once on the executor path; p4.b_2 is given the same callback, which
                // resumes $continuation.
                return x9.j_2.a;
            }
        }
        k2_2 config = request.a;
        xt responseHolder = new xt();
        a4_2 factory = a4_2.a;
        try {
            b4_2 adSize = b4_2.s();
            u4.n_2 clientApi = u4.p_2.f.b;
            // When d() returns null, no request is sent and the callback is never attached.
            k0 loader = (k0) new u4.g_2(clientApi, app, adSize, id, responseHolder).d(app, false);
            if (loader != null) {
                // The listener is attached before e3 sends the request.
                loader.c5(new gf(callback, id));
                loader.e3(factory.a(app, config));
            }
        } catch (RemoteException e) {
            // A RemoteException is only logged; the callback is then left unattached, as with a
            // null loader.
            e30.f("#007 Could not call remote method.", e);
        }
        return x9.j_2.a;
    }

    public LoadOpenCoroutine(TsAdUnit $unit, final ra.j_2<? super TsAdCache> $continuation, ba.d_2<? super LoadOpenCoroutine> $completion) {
        super(2, (ba.d_2) $completion);
        this.$unit = $unit;
        this.$continuation = (ra.j_2<TsAdCache>) $continuation;
    }

    @Override
    public final ba.d_2<x9.j_2> create(Object value, ba.d_2<?> completion) {
        return (ba.d_2) new LoadOpenCoroutine(this.$unit, this.$continuation, (ba.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadOpenCoroutine) (Object) create((d0_2) p1, (ba.d_2) p2)).invokeSuspend(x9.j_2.a);
    }
}
