// Stand-in helper shared by the ad network stand-ins (Google Mobile Ads and Facebook Audience Network are not served):
// reads the fill setting, posts results to the main looper and logs under the tag "AdStandIn".
package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdStandIn {
    public static final String TAG = "AdStandIn";

    private AdStandIn() {
    }

    /** False when the network ("admob" or "facebook") is listed in the comma list of system property ads.nofill. */
    public static boolean fills(String network) {
        for (String name : System.getProperty("ads.nofill", "").split(",")) {
            if (name.trim().equalsIgnoreCase(network)) {
                return false;
            }
        }
        return true;
    }

    /** Load results arrive later on the main looper, as with the real SDKs. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
