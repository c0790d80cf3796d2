// Stand-in for Firebase Remote Config's ConfigContainer (not served): a set of config values
// (key -> string) with the time they were fetched.
package c.e.d.v.r;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {
    // Fetch time of the defaults container
    public static final Date f = new Date(0L);

    // The config values
    public final JSONObject b;
    // Fetch time
    public final Date c;

    // A/B test experiments and personalization metadata are not used by this app and not kept.
    public k_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        // A copy, so later changes to the caller's object do not change the container.
        this.b = new JSONObject(configs.toString());
        this.c = new Date(fetchTime.getTime());
    }
}
