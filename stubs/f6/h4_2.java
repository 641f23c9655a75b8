// Stand-in for the Firebase measurement API interface (not public): the members MeasurementServiceProxy implements.
package f6;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface h4_2 {
    long b();

    String f();

    String g();

    String j();

    String l();

    void m0(String value);

    void n0(String name, String params, Bundle bundle);

    List o0(String origin, String propertyNameRegex);

    Map p0(String origin, String propertyNameRegex, boolean includeInternal);

    void q0(Bundle defaultParams);

    void r0(String origin, String name, Bundle params);

    int u(String origin);

    void x(String value);
}
