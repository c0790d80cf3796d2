// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (not served): a string value and
// its source (2 active, 1 default, 0 static empty value).
package c.e.d.v.r;

public class p {
    private final String value;
    private final int source;

    public p(String value, int source) {
        this.value = value;
        this.source = source;
    }

    // asString
    public String a() {
        return source == 0 ? "" : value;
    }
}
