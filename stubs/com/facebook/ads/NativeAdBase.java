// Stand-in for Facebook Audience Network's NativeAdBase (not served): loadAd fills with a test ad unless "facebook" is in
// ads.nofill; the texts read by the binding code are set when the ad loads.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private final String kind;
    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();
    private String advertiserName;
    private String adBodyText;
    private String adSocialContext;
    private String adCallToAction;
    private String sponsoredTranslation;

    /**
     * The context is ignored, as no network load is made.
     */
    NativeAdBase(Context context, String placementId, String kind) {
        this.placementId = placementId;
        this.kind = kind;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdSocialContext() {
        return adSocialContext;
    }

    public boolean hasCallToAction() {
        return adCallToAction != null;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdStandIn.log("facebook " + kind + " load " + placementId);
        listener = config == null ? null : config.listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!AdStandIn.fills("facebook")) {
                    AdStandIn.log("facebook " + kind + " no fill " + placementId);
                    if (listener != null) {
                        listener.onError(NativeAdBase.this, AdError.NO_FILL);
                    }
                    return;
                }
                AdStandIn.log("facebook " + kind + " loaded " + placementId);
                // Fixed test texts stand in for the ones the real ad receives from the network.
                advertiserName = "Test Ad";
                adBodyText = "Test ad body";
                adSocialContext = "Test advertiser";
                adCallToAction = "Install";
                sponsoredTranslation = "Sponsored";
                if (listener != null) {
                    listener.onMediaDownloaded(NativeAdBase.this);
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    void register(MediaView icon, List<View> clickableViews) {
        AdStandIn.log("facebook " + kind + " shown: " + advertiserName);
        if (icon != null) {
            icon.setImageDrawable(new ColorDrawable(Color.GRAY));
        }
        for (View view : clickableViews) {
            registeredViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    AdStandIn.log("facebook " + kind + " clicked " + placementId);
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
        // onLoggingImpression fires at registration, not when the ad is seen on screen as with the
        // real ad.
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    /** Load config and its builder in one: withAdListener(...).build(). */
    public static class NativeLoadAdConfig {
        NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
