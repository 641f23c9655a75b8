// Stand-in for the Google Mobile Ads SDK, which is not served: the page a full-screen ad is shown
// on. When created it reports the show, the impression and a paid event; its text reports a click;
// Close, Back or finish() dismiss it and report the dismissal.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    private static FullScreenContentCallback pendingCallback;
    private static OnPaidEventListener pendingPaidListener;
    private FullScreenContentCallback callback;

    /** Opens the page for a full-screen ad; called by the stand-in's AppOpenAd and InterstitialAd. */
    public static void open(Activity from, FullScreenContentCallback callback, OnPaidEventListener paidListener) {
        pendingCallback = callback;
        pendingPaidListener = paidListener;
        from.startActivity(new Intent(from, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pendingCallback;
        OnPaidEventListener paidListener = pendingPaidListener;
        pendingCallback = null;
        pendingPaidListener = null;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Test ad");
        text.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAdClicked();
            }
        });
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(close);
        setContentView(root);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(new AdValue(1, "USD", MobileAds.paidValueMicros)); // 1: estimated
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        FullScreenContentCallback dismissed = callback;
        callback = null;
        if (dismissed != null) {
            dismissed.onAdDismissedFullScreenContent();
        }
    }
}
