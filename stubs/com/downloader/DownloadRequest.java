// Stand-in for PRDownloader's DownloadRequest (the library is not served). start() runs an HTTP GET on its own
// thread into dirPath/fileName; when the file already has bytes it asks only for the rest (Range header) and
// appends. The listeners are called on the main thread. Setting status to PAUSED or CANCELLED stops the copy loop and
// leaves the partial file; no listener is called after that. Finished, failed and cancelled requests leave the queue.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import com.downloader.internal.DownloadRequestQueue;

public final class DownloadRequest {
    private static final AtomicReferenceFieldUpdater<DownloadRequest, Status> STATUS =
            AtomicReferenceFieldUpdater.newUpdater(DownloadRequest.class, Status.class, "status");

    // The request's status.
    public volatile Status status = Status.UNKNOWN;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean progressPosted = new AtomicBoolean();
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private int downloadId;
    private DownloadRequest previous;
    private Thread worker;
    private volatile long currentBytes;
    private volatile long totalBytes = -1;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    // The id depends only on url, directory and file name, so starting the same file again gives the same id: the
    // new request replaces the older one in the queue, and the older transfer stops before the new one begins.
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        status = Status.QUEUED;
        previous = DownloadRequestQueue.getInstance().currentRequestMap.put(downloadId, this);
        if (previous != null) {
            previous.status = Status.CANCELLED;
        }
        worker = new Thread(this::run, "download-" + downloadId);
        worker.start();
        return downloadId;
    }

    private void run() {
        try {
            if (previous != null) {
                previous.worker.join();
                previous = null;
            }
            if (STATUS.compareAndSet(this, Status.QUEUED, Status.RUNNING)) {
                transfer();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // A paused request stays in the queue until it is cancelled or a new start of the same file replaces it.
            if (status != Status.PAUSED) {
                DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId, this);
            }
        }
    }

    private void transfer() {
        mainHandler.post(() -> {
            if (onStartOrResumeListener != null && status != Status.CANCELLED) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        File file = new File(dirPath, fileName);
        HttpURLConnection connection = null;
        try {
            // 0 when the file does not exist yet.
            long written = file.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            connection.setRequestProperty("User-Agent", config.userAgent);
            if (written > 0) {
                connection.setRequestProperty("Range", "bytes=" + written + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && ("bytes */" + written).equals(connection.getHeaderField("Content-Range"))) {
                // The file already holds every byte.
                currentBytes = written;
                totalBytes = written;
                complete();
                return;
            }
            if (code / 100 != 2) {
                fail(false);
                return;
            }
            // 200 instead of 206 means the server sends the whole file again, so it is written from the start.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            currentBytes = append ? written : 0;
            long length = connection.getContentLengthLong();
            totalBytes = length < 0 ? -1 : currentBytes + length;
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (status != Status.RUNNING) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    postProgress();
                }
            }
            if (totalBytes < 0) {
                totalBytes = currentBytes;
            }
            complete();
        } catch (FileNotFoundException e) {
            // The target file could not be opened (the response status was already checked).
            fail(false);
        } catch (IOException e) {
            fail(true);
        } catch (RuntimeException e) {
            fail(false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // At most one progress message waits on the main thread; it reports the newest counts when it runs.
    private void postProgress() {
        if (onProgressListener != null && progressPosted.compareAndSet(false, true)) {
            mainHandler.post(() -> {
                progressPosted.set(false);
                if (status != Status.CANCELLED) {
                    onProgressListener.onProgress(new Progress(currentBytes, totalBytes));
                }
            });
        }
    }

    private void complete() {
        if (!STATUS.compareAndSet(this, Status.RUNNING, Status.COMPLETED)) {
            return;
        }
        final Progress last = new Progress(currentBytes, totalBytes);
        mainHandler.post(() -> {
            if (onProgressListener != null) {
                onProgressListener.onProgress(last);
            }
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadComplete();
            }
        });
    }

    // A request that was paused or cancelled meanwhile reports nothing.
    private void fail(boolean connectionError) {
        if (!STATUS.compareAndSet(this, Status.RUNNING, Status.UNKNOWN)) {
            return;
        }
        final Error error = new Error(connectionError);
        mainHandler.post(() -> {
            if (onDownloadListener != null) {
                onDownloadListener.onError(error);
            }
        });
    }
}
