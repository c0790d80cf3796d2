// Stand-in for PRDownloader's OnStartOrResumeListener (the library is not served); called on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
