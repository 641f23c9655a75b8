package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import client.AdClickHandler;

import overlay.ActivitySource;
import overlay.ClientInfo;
import overlay.LaunchIntentInfo;

import shared.AdEventListener;

// Stand-in for Google Mobile Ads' overlay description, with the field names the app's code reads.
// Only valid while the real play-services-ads is not on the class path.
public class AdOverlayInfoParcel implements Parcelable {
    public int E;
    public Object w;
    public AdClickHandler v;
    public AdEventListener S;
    public ActivitySource x;
    public LaunchIntentInfo u;
    public Object C;
    public ClientInfo G;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(E);
    }
}
