package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import client.AdClickHandler;

import overlay.ActivitySource;
import overlay.ClientInfo;
import overlay.LaunchIntentInfo;

import shared.AdEventListener;

// Stand-in for Google Mobile Ads' overlay description, with the fields the app's code reads.
// Only valid while the real play-services-ads is not on the class path.
public class AdOverlayInfoParcel implements Parcelable {
    public int E;
    public Object w;
    public AdClickHandler adClickHandler;
    public AdEventListener adEventListener;
    public ActivitySource activitySource;
    public LaunchIntentInfo launchIntentInfo;
    public Object C;
    public ClientInfo clientInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(E);
    }
}
