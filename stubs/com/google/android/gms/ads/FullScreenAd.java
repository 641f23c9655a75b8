// Stand-in for the Google Mobile Ads SDK, which is not served: what its app-open and interstitial
// ads share. A load answers later on the main thread: failure when the unit id is in
// MobileAds.failingUnitIds, else the ad. show(activity) opens AdActivity, which reports to this
// ad's callbacks.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo(MobileAds.adapterClassName);
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected static <T> void answer(String adUnitId, AdLoadCallback<T> loadCallback, Supplier<T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failingUnitIds.contains(adUnitId)) {
                loadCallback.onAdFailedToLoad(new LoadAdError("No fill for " + adUnitId));
            } else {
                loadCallback.onAdLoaded(ad.get());
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void show(Activity activity) {
        AdActivity.open(activity, callback, paidListener);
    }
}
