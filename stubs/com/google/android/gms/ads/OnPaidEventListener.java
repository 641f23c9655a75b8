// Stand-in for the Google Mobile Ads SDK, which is not served: told the value an ad earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
