// Stand-in for AdMob's NativeAd under its short name (Google Mobile Ads is not served): b() body, c() call to action,
// d() headline, e() icon, f() media content, a() destroy; nested c_2 is the OnNativeAdLoadedListener.
package c.e.b.b.a.b0;

import com.google.android.gms.ads.MediaContent;

import c.e.b.b.e.a.b90;

import standin.AdStandIn;

public class b {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final b90 icon;
    private final MediaContent mediaContent;

    public b(String headline, String body, String callToAction, b90 icon, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.mediaContent = mediaContent;
    }

    public void a() {
        AdStandIn.log("admob native destroyed: " + headline);
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public b90 e() {
        return icon;
    }

    public MediaContent f() {
        return mediaContent;
    }

    public interface c_2 {
        void a(b nativeAd);
    }
}
