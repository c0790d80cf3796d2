// Stand-in for Firebase Remote Config's ConfigMetadataClient (not served): the stored settings and
// the time of the last successful fetch.
package c.e.d.v.r;

import java.util.Date;

public class n {
    private static final String MINIMUM_FETCH_INTERVAL_KEY = "minimum_fetch_interval_in_seconds";
    private static final String LAST_FETCH_TIME_KEY = "last_fetch_time_in_millis";
    private static final long NO_FETCH_YET = -1L;

    public final o a = new o();

    public void setMinimumFetchIntervalInSeconds(long seconds) {
        a.putLong(MINIMUM_FETCH_INTERVAL_KEY, seconds);
    }

    // null before the first successful fetch
    public Date getLastSuccessfulFetchTime() {
        long millis = a.getLong(LAST_FETCH_TIME_KEY, NO_FETCH_YET);
        return millis == NO_FETCH_YET ? null : new Date(millis);
    }

    public void setLastSuccessfulFetchTime(Date time) {
        a.putLong(LAST_FETCH_TIME_KEY, time.getTime());
    }
}
