// Stand-in for AdMob's AppOpenAd (Google Mobile Ads is not served): load fills with a test ad unless "admob" is in
// ads.nofill; show only logs that the ad was displayed and dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.AdStandIn;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request and orientation are ignored here.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        AdStandIn.log("admob app-open load " + adUnitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.fills("admob")) {
                    AdStandIn.log("admob app-open loaded " + adUnitId);
                    callback.onAdLoaded(new AppOpenAd(adUnitId));
                } else {
                    AdStandIn.log("admob app-open no fill " + adUnitId);
                    callback.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    /**
     * Unlike AdMob, nothing is drawn; displayed and dismissed are only logged, back to back.
     */
    public void show(Activity activity) {
        AdStandIn.log("admob app-open displayed " + adUnitId + " over " + activity.getClass().getSimpleName());
        AdStandIn.log("admob app-open dismissed " + adUnitId);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
