// Stand-in for PRDownloader's Progress (the library is not served): bytes on disk so far and the full size
// (-1 while the server gives no length).
package com.downloader;

public final class Progress {
    public long currentBytes;
    public long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
