package net.ip;

import java.lang.reflect.Method;
import java.net.InetAddress;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AddressUtils {

    // InetAddress.parseNumericAddress (hidden API), looked up on first use; IpPrefix calls it below Android Q.
    public static final Lazy<Method> numericAddressParser = LazyKt.lazy(() -> {
        try {
            return InetAddress.class.getMethod("parseNumericAddress", String.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    });

    private AddressUtils() {
    }
}
