/*
 * Static slots for an install-referrer client and its int setup result.
 */
package app.ads;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerHolder {

    public static InstallReferrerClient referrer;
    public static int setupResult;
}
