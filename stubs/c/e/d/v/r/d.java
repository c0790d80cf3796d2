// Stand-in for ConfigFetchHandler's fetch continuation (not served): given the fetched-cache task,
// fetches unless the minimum fetch interval has not yet passed.
package c.e.d.v.r;

import c.e.b.b.g.a;
import c.e.b.b.g.h_2;

public class d implements a<k_2, h_2<k_2>> {
    private final l_2 fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public d(l_2 fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public h_2<k_2> a(h_2<k_2> cachedFetchTask) throws Exception {
        return fetchHandler.fetchIfCacheExpired(cachedFetchTask, minimumFetchIntervalInSeconds);
    }
}
