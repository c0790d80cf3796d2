// Stand-in for FirebaseRemoteConfigSettings and its Builder (not served): the minimum fetch interval.
package c.e.d.v;

import c.e.d.v.r.l_2;

public class p {
    // Minimum fetch interval in seconds
    public final long a;

    public p(b builder, Object unused) {
        if (builder.a < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                    + builder.a + " is an invalid argument");
        }
        this.a = builder.a;
    }

    public static class b {
        public long a = l_2.i;
    }
}
