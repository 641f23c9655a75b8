package app.measurement;

import a6.f1_2;
import a6.g1_2;
import a6.l1_2;
import a6.l2_2;
import a6.m1_2;
import a6.o1_2;
import a6.p1_2;
import a6.q0_2;
import a6.r1_2;
import a6.s1_2;
import a6.z1_2;

import android.os.Bundle;

import f6.h4_2;

import java.util.List;
import java.util.Map;

/**
 * {@link h4_2} implementation that forwards every call to the measurement service.
 *
 * <p>Calls that return a string hand a {@link q0_2} to the service and wait a limited time for its value.
 */
public final class MeasurementServiceProxy implements h4_2 {
    /**
     * Every call goes through this one service instance.
     */
    public final l2_2 service;

    public MeasurementServiceProxy(l2_2 service) {
        this.service = service;
    }

    @Override
    public final long b() {
        return service.e();
    }

    @Override
    public final String f() {
        // Each string getter creates its own holder, so results from separate calls never mix.
        q0_2 result = new q0_2();
        service.b(new p1_2(service, result));
        // Waits up to 50 here, a tenth of the 500 the other string getters allow.
        return result.p0(50L);
    }

    @Override
    public final String g() {
        q0_2 result = new q0_2();
        service.b(new s1_2(service, result));
        return result.p0(500L);
    }

    @Override
    public final String j() {
        q0_2 result = new q0_2();
        service.b(new r1_2(service, result));
        return result.p0(500L);
    }

    @Override
    public final String l() {
        q0_2 result = new q0_2();
        service.b(new o1_2(service, result));
        return result.p0(500L);
    }

    @Override
    public final void m0(String value) {
        // Handed to the service's b without waiting for anything to come back.
        service.b(new m1_2(service, value));
    }

    @Override
    public final void n0(String name, String params, Bundle bundle) {
        service.b(new g1_2(service, name, params, bundle));
    }

    @Override
    public final List o0(String origin, String propertyNameRegex) {
        // Unlike the string getters, this asks the service directly rather than going through b.
        return service.h(origin, propertyNameRegex);
    }

    @Override
    public final Map p0(String origin, String propertyNameRegex, boolean includeInternal) {
        return service.i(origin, propertyNameRegex, includeInternal);
    }

    @Override
    public final void q0(Bundle defaultParams) {
        service.b(new f1_2(service, defaultParams));
    }

    @Override
    public final void r0(String origin, String name, Bundle params) {
        // Always passes true as the last argument.
        service.b(new z1_2(service, origin, name, params, true));
    }

    @Override
    public final int u(String origin) {
        return service.d(origin);
    }

    @Override
    public final void x(String value) {
        service.b(new l1_2(service, value));
    }
}
