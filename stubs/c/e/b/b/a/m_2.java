// Stand-in for AdMob's LoadAdError under its short name (Google Mobile Ads is not served), as handed to c_2.c.
package c.e.b.b.a;

public class m_2 {
    private final int code;
    private final String message;

    public m_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
