// Stand-in for Firebase Remote Config's ConfigFetchHandler (not served). The "server" is a local
// file: system property remoteconfig.file names a JSON object file of key -> value (a value that
// is not a string is kept as its JSON text). No property or no such file gives an empty fetch; an
// unreadable or malformed file makes the fetch fail.
package c.e.d.v.r;

import android.util.Log;

import c.e.b.b.g.h_2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class l_2 {
    private static final String TAG = "FirebaseRemoteConfig";
    static final String SERVER_FILE_PROPERTY = "remoteconfig.file";

    // Default minimum fetch interval in seconds (12 hours)
    public static final long i = TimeUnit.HOURS.toSeconds(12);

    public final Executor c_4;
    // Fetched config cache
    public final e e;
    public final n g;

    public l_2(Executor executor, e fetchedCache, n metadata) {
        this.c_4 = executor;
        this.e = fetchedCache;
        this.g = metadata;
    }

    // Fetches from the server unless the last successful fetch is less than the minimum interval
    // ago; then the cached fetched container (possibly null) is the result.
    h_2<k_2> fetchIfCacheExpired(h_2<k_2> cachedFetchTask, long minimumFetchIntervalInSeconds)
            throws IOException, JSONException {
        Date now = new Date();
        Date lastFetch = g.getLastSuccessfulFetchTime();
        if (cachedFetchTask.isSuccessful() && lastFetch != null
                && now.getTime() < lastFetch.getTime() + TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            return c.e.b.b.b.l.a.d(cachedFetchTask.getResult());
        }
        k_2 fetched;
        try {
            fetched = new k_2(readServerValues(), now, new JSONArray(), new JSONObject());
        } catch (IOException | JSONException ex) {
            Log.e(TAG, "Fetch failed", ex);
            throw ex;
        }
        g.setLastSuccessfulFetchTime(now);
        return e.c(fetched);
    }

    private static JSONObject readServerValues() throws IOException, JSONException {
        JSONObject values = new JSONObject();
        String path = System.getProperty(SERVER_FILE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            Log.d(TAG, "No server values (" + SERVER_FILE_PROPERTY + " = " + path + ")");
            return values;
        }
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        JSONObject server = new JSONObject(text);
        for (Iterator<String> keys = server.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(server.get(key)));
        }
        return values;
    }
}
