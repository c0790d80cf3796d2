package app.data.db;

import androidx.lifecycle.LiveData;

import app.ads2.FileProgress;
import app.ads2.DownloadInfo;

import androidx.paging.PagingSource;

import java.util.List;

/**
 * Declares the storage operations for download items and their file-progress rows: fetching the
 * first pending item and the highest id, progress and status updates, inserts, updates and
 * deletes, plus observable id and pending-progress lists and a paged listing of items.
 */
public interface DownloadDao {
    DownloadInfo getFirstPendingItem();

    int getLastId();

    void updateProgress(long p, long t, int i);

    void updateFileStatusByFileId(int f);

    void resetStatuses();

    void insertItems(DownloadInfo... downloadInfoObjectArr);

    void updateItem(DownloadInfo Info);

    void deleteItem(DownloadInfo Info);

    LiveData<List<Integer>> getItemIds();

    void insertFileProgress(FileProgress... fileProgressArr);

    LiveData<List<FileProgress>> getPendingFileProgress();

    PagingSource<Integer, DownloadInfo> getItemsPaged();

    void deleteFileProgress(int fileId);
}
