// Stand-in for PRDownloader's PRDownloader facade (the library is not served): builds download requests and
// cancels running ones by id. Requests run as in DownloadRequest.
package com.downloader;

import android.content.Context;
import com.downloader.internal.DownloadRequestQueue;

public final class PRDownloader {
    static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    // Stops the transfer (the partial file stays) and takes the request out of the queue; unknown ids are ignored.
    public static void cancel(int downloadId) {
        DownloadRequest request = DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
        if (request != null) {
            request.status = Status.CANCELLED;
        }
    }
}
