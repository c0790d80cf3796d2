// Stand-in for PRDownloader's Status enum (the library is not served): the state of one download request.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, UNKNOWN
}
