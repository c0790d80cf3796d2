// Stand-in for AdMob's InterstitialAd (Google Mobile Ads is not served; the short name c.e.b.b.a.z.a is this class):
// load fills with a test ad unless "admob" is in ads.nofill; show only logs that the ad was displayed and dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.AdStandIn;

public class InterstitialAd {
    private final String adUnitId;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        AdStandIn.log("admob interstitial load " + adUnitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.fills("admob")) {
                    AdStandIn.log("admob interstitial loaded " + adUnitId);
                    callback.onAdLoaded(new InterstitialAd(adUnitId));
                } else {
                    AdStandIn.log("admob interstitial no fill " + adUnitId);
                    callback.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    public void show(Activity activity) {
        if (shown) {
            AdStandIn.log("admob interstitial already shown " + adUnitId);
            return;
        }
        shown = true;
        AdStandIn.log("admob interstitial displayed " + adUnitId);
        AdStandIn.log("admob interstitial dismissed " + adUnitId);
    }
}
