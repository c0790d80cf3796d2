// Stand-in for AdMob's MobileAds (Google Mobile Ads is not served): initialize reports one ready stand-in adapter.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import c.e.b.b.a.x.a;
import c.e.b.b.a.x.b;
import c.e.b.b.a.x.c_2;

import standin.AdStandIn;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, final c_2 listener) {
        AdStandIn.log("admob initialize");
        // Unlike Google Mobile Ads, this starts nothing; the listener just gets one fixed status.
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                Map<String, a> statuses = new HashMap<>();
                statuses.put("com.google.android.gms.ads.MobileAds", new a("Stand-in adapter, no network", 0));
                if (listener != null) {
                    listener.a(new b(statuses));
                }
            }
        });
    }
}
