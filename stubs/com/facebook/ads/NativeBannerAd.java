// Stand-in for Facebook Audience Network's NativeBannerAd (not served): the banner native format (icon, no media).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId, "native banner");
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        register(iconView, clickableViews);
    }
}
