package com.example.facbookvideodownloader.appdatabase;

import androidx.room.Database;

import app.ads2.FileProgress;
import app.ads2.DownloadInfo;
import app.data.db.DownloadDao;
import app.data.db.DownloadDaoImpl;

/**
 * Room database with the download items and their file-progress rows. Room generates
 * AppDatadb_Impl; the DAO is the hand-written DownloadDaoImpl.
 */
@Database(entities = {DownloadInfo.class, FileProgress.class}, version = 1, exportSchema = false)
public abstract class AppDatadb extends g.v.h_2 {
    private volatile DownloadDao downloadDao;

    public DownloadDao downloadDao() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) {
                    downloadDao = new DownloadDaoImpl(this);
                }
            }
        }
        return downloadDao;
    }

    // Hides RoomDatabase's static field of the same name, which would otherwise win over the nested
    // class in AppDatadb.Companion.dao.
    public static final Companion Companion = new Companion();

    /** Holds the DAO of the database that RoomDaoFactory builds, kept once built. */
    public static final class Companion {
        public DownloadDao dao;

        private Companion() {
        }
    }
}
