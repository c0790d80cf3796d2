// Stand-in for AdMob's internal NativeAdOptions parcel under its short name (Google Mobile Ads is not served).
package c.e.b.b.e.a;

public class sx {
    public sx(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, vu videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
