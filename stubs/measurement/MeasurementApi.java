// Stand-in for the Firebase measurement API interface (not public): the members MeasurementServiceProxy implements.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Declares screen, identity, property, event and ad-unit calls; no state or defaults live here.
 */
public interface MeasurementApi {
    long generateEventId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getAppInstanceId();

    String getGmpAppId();

    void beginAdUnitExposure(String adUnitId);

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

    List getConditionalUserProperties(String origin, String propertyNameRegex);

    Map getUserProperties(String origin, String propertyNameRegex, boolean includeInternal);

    void setDefaultEventParameters(Bundle defaultParams);

    void logEvent(String origin, String name, Bundle params);

    int getMaxUserProperties(String origin);

    void endAdUnitExposure(String adUnitId);
}
