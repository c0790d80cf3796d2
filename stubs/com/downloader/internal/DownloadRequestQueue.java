// Stand-in for PRDownloader's DownloadRequestQueue (the library is not served): the requests
// that are started and not finished yet, by download id.
package com.downloader.internal;

import com.downloader.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }
}
