// Stand-in for the Google Mobile Ads SDK, which is not served: the view a native ad is drawn in.
// setNativeAd binds the ad: it reports an impression and a paid event, and a tap on an enabled
// asset view reports a click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View iconView;
    private View bodyView;
    private View headlineView;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        View.OnClickListener click = v -> {
            if (v.isEnabled() && ad.adListener != null) {
                ad.adListener.onAdClicked();
            }
        };
        for (View view : new View[] {mediaView, iconView, bodyView, headlineView, callToActionView}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        if (ad.adListener != null) {
            ad.adListener.onAdImpression();
        }
        if (ad.paidListener != null) {
            ad.paidListener.onPaidEvent(new AdValue(1, "USD", MobileAds.paidValueMicros)); // 1: estimated
        }
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }
}
