// Stand-in for the Google Mobile Ads SDK, which is not served: the SDK entry point, and the
// stand-in's settings (which unit ids fail to load, the value of each paid event, the adapter name).
package com.google.android.gms.ads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class MobileAds {
    /** Loads of these unit ids fail with a LoadAdError; every other unit id loads. */
    public static final Set<String> failingUnitIds = new HashSet<>();
    /** Value of each paid event, in micros of USD. */
    public static long paidValueMicros = 2500;
    /** Mediation adapter class name in each loaded ad's ResponseInfo. */
    public static String adapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // The stand-in has nothing to set up: loads answer from the settings above.
    }
}
