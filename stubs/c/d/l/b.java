// Stand-in for PRDownloader's DownloadRequestQueue (short name c.d.l.b; the library is not served): the requests
// that are started and not finished yet, by download id.
package c.d.l;

import com.downloader.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
    private static final b INSTANCE = new b();

    public final Map<Integer, DownloadRequest> a = new ConcurrentHashMap<>();

    public static b a() {
        return INSTANCE;
    }
}
