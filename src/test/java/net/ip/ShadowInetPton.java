package net.ip;

import android.system.Os;
import android.system.OsConstants;

import com.google.common.net.InetAddresses;

import java.net.InetAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Os.inet_pton is native and answers null under Robolectric: parse numeric literals of the asked family instead.
@Implements(Os.class)
public class ShadowInetPton {
    @Implementation
    public static InetAddress inet_pton(int family, String address) {
        boolean v6 = address.contains(":");
        return InetAddresses.isInetAddress(address) && v6 == (family == OsConstants.AF_INET6)
                ? InetAddresses.forString(address) : null;
    }
}
