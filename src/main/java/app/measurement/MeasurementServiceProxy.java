/*
 * Adapts MeasurementApi onto a MeasurementService. Calls with no result wrap their arguments in a
 * task and pass it to service.execute. String getters also give the task a fresh StringResult and
 * block on await, each with its own timeout. Counts, user-property queries and generateEventId are
 * read from the service directly, with no task.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.AppInstanceIdTask;
import measurement.BeginAdUnitExposureTask;
import measurement.ClearConditionalUserPropertyTask;
import measurement.EndAdUnitExposureTask;
import measurement.GmpAppIdTask;
import measurement.LogEventTask;
import measurement.MeasurementApi;
import measurement.MeasurementService;
import measurement.ScreenClassTask;
import measurement.ScreenNameTask;
import measurement.SetDefaultEventParamsTask;
import measurement.StringResult;

/**
 * {@link MeasurementApi} implementation that forwards every call to the measurement service.
 *
 * <p>Calls that return a string hand a {@link StringResult} to the service and wait a limited time for its value.
 */
public final class MeasurementServiceProxy implements MeasurementApi {
    /**
     * Every method delegates here; the proxy keeps no other state.
     */
    public final MeasurementService service;

    public MeasurementServiceProxy(MeasurementService service) {
        this.service = service;
    }

    @Override
    public final long generateEventId() {
        return service.generateEventId();
    }

    @Override
    public final String getCurrentScreenName() {
        // A fresh StringResult per call keeps concurrent getters from sharing one result.
        StringResult result = new StringResult();
        service.execute(new ScreenNameTask(service, result));
        // Screen name waits 50, a tenth of the 500 used by the other three string getters.
        return result.await(50L);
    }

    @Override
    public final String getCurrentScreenClass() {
        StringResult result = new StringResult();
        service.execute(new ScreenClassTask(service, result));
        // Same execute-then-await pattern as the screen name, with the longer 500 wait.
        return result.await(500L);
    }

    @Override
    public final String getAppInstanceId() {
        StringResult result = new StringResult();
        service.execute(new AppInstanceIdTask(service, result));
        // The task fills this call's own result, and await returns whatever it holds once the wait
        // ends.
        return result.await(500L);
    }

    @Override
    public final String getGmpAppId() {
        StringResult result = new StringResult();
        service.execute(new GmpAppIdTask(service, result));
        // The GMP app id follows the same pattern and uses the same 500 wait.
        return result.await(500L);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        // Handed to the service's execute without waiting for anything to come back.
        service.execute(new BeginAdUnitExposureTask(service, adUnitId));
    }

    @Override
    public final void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        // The name, clear event name and params go into the task as given, and the caller does not
        // wait for completion.
        service.execute(new ClearConditionalUserPropertyTask(service, name, clearEventName, clearEventParams));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String propertyNameRegex) {
        // Unlike the string getters, this asks the service directly rather than going through execute.
        return service.getConditionalUserProperties(origin, propertyNameRegex);
    }

    @Override
    public final Map getUserProperties(String origin, String propertyNameRegex, boolean includeInternal) {
        // The includeInternal flag is passed through unchanged, along with origin and regex.
        return service.getUserProperties(origin, propertyNameRegex, includeInternal);
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultParams) {
        // The params are queued for the service; no confirmation comes back.
        service.execute(new SetDefaultEventParamsTask(service, defaultParams));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        // Each event carries the same fixed true flag into the task, whatever the origin or name.
        service.execute(new LogEventTask(service, origin, name, params, true));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        // Answered synchronously, like the user-property queries, with no task or timeout.
        return service.getMaxUserProperties(origin);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        // The end task is queued for the same ad unit id that beginAdUnitExposure was given.
        service.execute(new EndAdUnitExposureTask(service, adUnitId));
    }
}
