// Stand-in for PRDownloader's PRDownloaderConfig (the library is not served): timeouts in milliseconds and the
// User-Agent header used by every download.
package com.downloader;

public final class PRDownloaderConfig {
    final int connectTimeout;
    final int readTimeout;
    final String userAgent;

    private PRDownloaderConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.userAgent = builder.userAgent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        int connectTimeout = 20000;
        int readTimeout = 20000;
        String userAgent = "PRDownloader";

        // Accepted for the caller's sake; downloads resume from the bytes already in the file, so no database is kept.
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
