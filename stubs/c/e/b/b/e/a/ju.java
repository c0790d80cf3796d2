// Stand-in for AdMob's internal native ad loader under its short name (Google Mobile Ads is not served): holds what the
// builder (as) collected and runs the load; a bare ju() is the no-op loader used when building fails.
package c.e.b.b.e.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.MediaContent;

import c.e.b.b.a.b0.b;
import c.e.b.b.a.m_2;

import standin.AdStandIn;

public class ju {
    Context context;
    String adUnitId;
    e90 nativeListener;
    aq adListener;

    public ju() {
    }

    void load(ut request) {
        if (adUnitId == null) {
            AdStandIn.log("admob native: no loader, nothing requested");
            return;
        }
        final String unit = adUnitId;
        AdStandIn.log("admob native load " + unit);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!AdStandIn.fills("admob")) {
                    AdStandIn.log("admob native no fill " + unit);
                    if (adListener != null) {
                        adListener.a.c(new m_2(3, "No fill."));
                    }
                    return;
                }
                AdStandIn.log("admob native loaded " + unit);
                b ad = new b("Test Ad", "Test ad body", "Install", new b90(new ColorDrawable(Color.GRAY)),
                        new MediaContent(new ColorDrawable(Color.LTGRAY)));
                if (nativeListener != null) {
                    nativeListener.a.a(ad);
                }
                if (adListener != null) {
                    adListener.a.e();
                }
            }
        });
    }
}
