// Stand-in for Facebook Audience Network's InterstitialAd (not served): loadAd fills with a test ad unless "facebook" is
// in ads.nofill; show() reports onInterstitialDisplayed then onInterstitialDismissed.
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        // The context is ignored and nothing is fetched over the network, unlike the real ad.
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
        AdStandIn.log("facebook interstitial load " + placementId);
        listener = config.listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.fills("facebook")) {
                    AdStandIn.log("facebook interstitial loaded " + placementId);
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(InterstitialAd.this);
                    }
                } else {
                    AdStandIn.log("facebook interstitial no fill " + placementId);
                    if (listener != null) {
                        listener.onError(InterstitialAd.this, AdError.NO_FILL);
                    }
                }
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            AdStandIn.log("facebook interstitial not loaded " + placementId);
            return false;
        }
        // A shown ad is used up, as with the real network.
        loaded = false;
        // Displayed and dismissed follow at once with no user action, and onLoggingImpression and
        // onAdClicked are never called, unlike the real ad.
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                AdStandIn.log("facebook interstitial displayed " + placementId);
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                }
                AdStandIn.log("facebook interstitial dismissed " + placementId);
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    @Override
    public String toString() {
        return "InterstitialAd{" + placementId + "}";
    }

    /** Load config and its builder in one: withAdListener(...).build(). */
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
