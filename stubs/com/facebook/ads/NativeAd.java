// Stand-in for Facebook Audience Network's NativeAd (not served): the full native format with a media view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId, "native");
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        register(adIconView, clickableViews);
    }
}
