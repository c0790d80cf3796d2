// Stand-in for AdMob's internal VideoOptions parcel under its short name (Google Mobile Ads is not served).
package c.e.b.b.e.a;

import c.e.b.b.a.s;

public class vu {
    public vu(s videoOptions) {
    }
}
