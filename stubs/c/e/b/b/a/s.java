// Stand-in for AdMob's VideoOptions under its short name (Google Mobile Ads is not served); nested a is its builder.
package c.e.b.b.a;

public class s {
    public final boolean startMuted;

    public s(a builder) {
        this.startMuted = builder.a;
    }

    public static class a {
        public boolean a = true;
    }
}
