/*
 * Room entity for one download row. Each public field is a column of DataDownloadItem, and the
 * single all-argument constructor is how both Room and callers such as BrowserFragment build a
 * row.
 */
package app.ads2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of DataDownloadItem. Status: 0 pending, 1 finished, 2 paused or failed, 3 downloading.
 */
@Entity(tableName = "DataDownloadItem")
public class DownloadInfo {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign a new key, so each video queued by
     * BrowserFragment.startDownload gets its own row.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String link;
    public String fileLink;
    public String imageUrl;
    public String thumbNailUrl;
    public String ext;
    public String filename;
    public String author;
    public long time;
    public int status;
    /**
     * Holds the id that the downloader's start() returns; startDownloadTask copies it as text into
     * workId.
     */
    public long downloadId;
    public long total;
    public long progress;
    public String workId;
    public String postLink;

    public DownloadInfo(int id, String link, String fileLink, String imageUrl, String thumbNailUrl, String ext,
                        String filename, String author, long time, int status, long downloadId, long total,
                        long progress, String workId, String postLink) {
        this.id = id;
        this.link = link;
        this.fileLink = fileLink;
        this.imageUrl = imageUrl;
        this.thumbNailUrl = thumbNailUrl;
        this.ext = ext;
        this.filename = filename;
        this.author = author;
        this.time = time;
        this.status = status;
        this.downloadId = downloadId;
        this.total = total;
        this.progress = progress;
        this.workId = workId;
        this.postLink = postLink;
    }
}
