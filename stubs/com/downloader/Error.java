// Stand-in for PRDownloader's Error (the library is not served): isConnectionError() is true when the connection
// failed with an IOException, false for any other failure (e.g. an HTTP error status).
package com.downloader;

public final class Error {
    private final boolean connectionError;

    Error(boolean connectionError) {
        this.connectionError = connectionError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
