// Stand-in for PRDownloader's OnDownloadListener (the library is not served); called on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
