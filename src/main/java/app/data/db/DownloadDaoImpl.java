/*
 * Implements DownloadDao over two tables, DataDownloadItem and DataFileProgress, by pairing each
 * operation with a fixed SQL string. The constructor builds every statement holder once from the
 * shared database, and all later calls reuse them. Writes run between database.c() and
 * database.g(): g() is reached whether or not the write fails, and m() only after the write
 * returns. Row mapping keeps one column order, id through postLink, in inserts, updates,
 * getFirstPendingItem and DownloadItemDataSource. Observable lists hand a Callable to database.e.b
 * with their table names, and the paged list builds DownloadItemDataSource loads on the IO
 * dispatcher.
 */
package app.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.ads2.FileProgress;
import app.ads2.DownloadInfo;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import g.v.b;
import g.v.c_2;
import g.v.h_2;
import g.v.j_2;
import g.v.m_2;
import g.x.a.f.f;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one database and eight statement holders built from it; every field is final and set only
 * in the constructor.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Every method calls into this instance, and the same instance is given to each statement
     * holder and to DownloadItemDataSource.
     */
    public final h_2 database;
    public final b<DownloadInfo> itemDeletionAdapter;
    public final c_2<FileProgress> fileProgressInsertionAdapter;
    public final c_2<DownloadInfo> itemInsertionAdapter;
    public final b<DownloadInfo> itemUpdateAdapter;
    /**
     * Single-statement holders: each supplies its SQL through b(), and callers get a statement
     * from a() and bind its placeholders by position before running it.
     */
    public final m_2 deleteFileProgressQuery;
    public final m_2 resetStatusQuery;
    public final m_2 updateFileStatusQuery;
    public final m_2 updateProgressQuery;

    public DownloadDaoImpl(h_2 db) {
        this.database = db;
        // Binds a DownloadInfo to the 15 placeholders of the INSERT below in column order, with
        // position 1 for id; each nullable text field is bound as NULL when it is null instead of
        // being passed on.
        this.itemInsertionAdapter = new c_2<DownloadInfo>(db){
            @Override
            public void d(f fVar, Object obj) {
                DownloadInfo downloadDataObject = (DownloadInfo) obj;
                fVar.o.bindLong(1, downloadDataObject.id);
                if (downloadDataObject.link == null) {
                    fVar.o.bindNull(2);
                } else {
                    fVar.o.bindString(2, downloadDataObject.link);
                }
                if (downloadDataObject.fileLink == null) {
                    fVar.o.bindNull(3);
                } else {
                    fVar.o.bindString(3, downloadDataObject.fileLink);
                }
                if (downloadDataObject.imageUrl == null) {
                    fVar.o.bindNull(4);
                } else {
                    fVar.o.bindString(4, downloadDataObject.imageUrl);
                }
                if (downloadDataObject.thumbNailUrl == null) {
                    fVar.o.bindNull(5);
                } else {
                    fVar.o.bindString(5, downloadDataObject.thumbNailUrl);
                }
                if (downloadDataObject.ext == null) {
                    fVar.o.bindNull(6);
                } else {
                    fVar.o.bindString(6, downloadDataObject.ext);
                }
                if (downloadDataObject.filename == null) {
                    fVar.o.bindNull(7);
                } else {
                    fVar.o.bindString(7, downloadDataObject.filename);
                }
                if (downloadDataObject.author == null) {
                    fVar.o.bindNull(8);
                } else {
                    fVar.o.bindString(8, downloadDataObject.author);
                }
                // Positions 9 to 13 are numeric fields and are bound directly with no null check.
                fVar.o.bindLong(9, downloadDataObject.time);
                fVar.o.bindLong(10, downloadDataObject.status);
                fVar.o.bindLong(11, downloadDataObject.downloadId);
                fVar.o.bindLong(12, downloadDataObject.total);
                fVar.o.bindLong(13, downloadDataObject.progress);
                // workId and postLink take the last two positions, 14 and 15, following progress
                // in the column list.
                if (downloadDataObject.workId == null) {
                    fVar.o.bindNull(14);
                } else {
                    fVar.o.bindString(14, downloadDataObject.workId);
                }
                if (downloadDataObject.postLink == null) {
                    fVar.o.bindNull(15);
                } else {
                    fVar.o.bindString(15, downloadDataObject.postLink);
                }
            }

            @Override
            public String b() {
                // OR ABORT is SQLite's conflict mode: a constraint violation aborts this statement
                // and undoes its own changes, and the failure surfaces to the caller.
                return "INSERT OR ABORT INTO `DataDownloadItem` (`id`,`link`,`fileLink`,`imageUrl`,`thumbNailUrl`,`ext`,`filename`,`author`,`time`,`status`,`downloadId`,`total`,`progress`,`workId`,`postLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // An id of 0 gets a new id through nullif.
        this.fileProgressInsertionAdapter = new c_2<FileProgress>(db){
            // Three positions, id, status and fileId, in the order of the column list in b().
            @Override
            public void d(f fVar, Object obj) {
                FileProgress fileProgressDataObject = (FileProgress) obj;
                fVar.o.bindLong(1, fileProgressDataObject.id);
                fVar.o.bindLong(2, fileProgressDataObject.status);
                fVar.o.bindLong(3, fileProgressDataObject.fileId);
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `DataFileProgress` (`id`,`status`,`fileId`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Deletes match on id alone; no other field of the passed DownloadInfo is read.
        this.itemDeletionAdapter = new b<DownloadInfo>(db){
            @Override
            public void d(f fVar, Object obj) {
                fVar.o.bindLong(1, ((DownloadInfo) obj).id);
            }

            @Override
            public String b() {
                return "DELETE FROM `DataDownloadItem` WHERE `id` = ?";
            }
        };
        // Binds 16 placeholders: positions 1 to 15 mirror the insert binding, and position 16
        // feeds the WHERE clause.
        this.itemUpdateAdapter = new b<DownloadInfo>(db){
            @Override
            public void d(f fVar, Object obj) {
                DownloadInfo downloadDataObject = (DownloadInfo) obj;
                fVar.o.bindLong(1, downloadDataObject.id);
                if (downloadDataObject.link == null) {
                    fVar.o.bindNull(2);
                } else {
                    fVar.o.bindString(2, downloadDataObject.link);
                }
                if (downloadDataObject.fileLink == null) {
                    fVar.o.bindNull(3);
                } else {
                    fVar.o.bindString(3, downloadDataObject.fileLink);
                }
                if (downloadDataObject.imageUrl == null) {
                    fVar.o.bindNull(4);
                } else {
                    fVar.o.bindString(4, downloadDataObject.imageUrl);
                }
                if (downloadDataObject.thumbNailUrl == null) {
                    fVar.o.bindNull(5);
                } else {
                    fVar.o.bindString(5, downloadDataObject.thumbNailUrl);
                }
                if (downloadDataObject.ext == null) {
                    fVar.o.bindNull(6);
                } else {
                    fVar.o.bindString(6, downloadDataObject.ext);
                }
                if (downloadDataObject.filename == null) {
                    fVar.o.bindNull(7);
                } else {
                    fVar.o.bindString(7, downloadDataObject.filename);
                }
                if (downloadDataObject.author == null) {
                    fVar.o.bindNull(8);
                } else {
                    fVar.o.bindString(8, downloadDataObject.author);
                }
                fVar.o.bindLong(9, downloadDataObject.time);
                fVar.o.bindLong(10, downloadDataObject.status);
                fVar.o.bindLong(11, downloadDataObject.downloadId);
                fVar.o.bindLong(12, downloadDataObject.total);
                fVar.o.bindLong(13, downloadDataObject.progress);
                if (downloadDataObject.workId == null) {
                    fVar.o.bindNull(14);
                } else {
                    fVar.o.bindString(14, downloadDataObject.workId);
                }
                if (downloadDataObject.postLink == null) {
                    fVar.o.bindNull(15);
                } else {
                    fVar.o.bindString(15, downloadDataObject.postLink);
                }
                // The same id is bound to both SET id and WHERE id, so a matched row keeps its id,
                // and an item whose id matches no row changes nothing.
                fVar.o.bindLong(16, downloadDataObject.id);
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `DataDownloadItem` SET `id` = ?,`link` = ?,`fileLink` = ?,`imageUrl` = ?,`thumbNailUrl` = ?,`ext` = ?,`filename` = ?,`author` = ?,`time` = ?,`status` = ?,`downloadId` = ?,`total` = ?,`progress` = ?,`workId` = ?,`postLink` = ? WHERE `id` = ?";
            }
        };

        // Sets status 3 on every DataFileProgress row for one fileId; getPendingFileProgress
        // selects only status 0, so such rows drop out of that list.
        this.updateFileStatusQuery = new m_2(db) {
            @Override
            public String b() {
                return "Update DataFileProgress set status=3 where fileId=?";
            }
        };


        new AtomicBoolean(false);


        // Placeholder order is progress, total, id, and updateProgress binds its arguments in
        // exactly that order.
        this.updateProgressQuery = new m_2(db) {
            @Override
            public String b() {
                return "UPDATE DataDownloadItem SET progress=?,total=? WHERE id = ? ";
            }
        };

        new AtomicBoolean(false);

        // Takes no arguments: every DataDownloadItem row with status 3 goes back to 0, which makes
        // it eligible again for getFirstPendingItem.
        this.resetStatusQuery = new m_2(db) {
            @Override
            public String b() {
                return "UPDATE DataDownloadItem SET status=0 WHERE status=3";
            }
        };

        // Removes all progress rows for one fileId; matching no row is not an error.
        this.deleteFileProgressQuery = new m_2(db) {
            @Override
            public String b() {
                return "DELETE FROM DataFileProgress WHERE fileId = ?";
            }
        };
    }



    /**
     * Observes the ids of all DataDownloadItem rows, in no fixed order since the query has no
     * ORDER BY. The query is released with query.m() only in finalize, so each run of call() can
     * reuse it.
     */
    @Override
    public LiveData<List<Integer>> getItemIds() {
        final j_2 query = j_2.c("Select id from DataDownloadItem", 0);
        return this.database.e.b(new String[]{"DataDownloadItem"}, false, new Callable<List<Integer>>() {
            @Override
            public void finalize() {
                query.m();
            }

            @Override
            public List<Integer> call() {
                Cursor cursor = g.v.q.b.c(DownloadDaoImpl.this.database, query, false, null);
                try {
                    // Sized from getCount so the list does not need to grow while rows are added.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id becomes a null entry rather than 0, so the list keeps exactly
                        // one entry per row.
                        arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Builds a PagingSource over all DataDownloadItem rows, newest time first; the factory creates
     * a DownloadItemDataSource over sourceQuery, and asPagingSourceFactory runs its loads on the
     * IO dispatcher.
     */
    @Override
    public PagingSource<Integer, DownloadInfo> getItemsPaged() {

        j_2 sourceQuery = j_2.c("SELECT * FROM DataDownloadItem order by time DESC", 0);

        DataSource.Factory<Integer, DownloadInfo> factory =
                new DataSource.Factory<Integer, DownloadInfo> () {
                    public DownloadItemDataSource create() {
                        return new DownloadItemDataSource(this, database, sourceQuery, false,
                                "DataDownloadItem");
                    }
                };

        CoroutineDispatcher fetchDispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(fetchDispatcher, "fetchDispatcher");


        // invoke() is called once here, so each call of getItemsPaged yields one new PagingSource
        // from a new factory.
        return factory.asPagingSourceFactory(fetchDispatcher).invoke();
    }


    /**
     * Writes progress and total for one item id; an id with no row changes nothing. For example,
     * updateProgress(500, 2000, 7) binds 500, 2000 and 7 to positions 1, 2 and 3 and sets
     * progress=500, total=2000 on row 7.
     */
    @Override
    public void updateProgress(long progress, long total, int id) {
        this.database.b();
        f statement = this.updateProgressQuery.a();
        statement.o.bindLong(1, progress);
        statement.o.bindLong(2, total);
        statement.o.bindLong(3, id);
        // The bound statement runs between c() and g(); m() follows only if statement.a() returns,
        // and g() runs in finally regardless.
        this.database.c();
        try {
            statement.a();
            this.database.m();
        } finally {
            this.database.g();
            m_2 sharedStatement = this.updateProgressQuery;
            // The flag is cleared only when the statement used here is the one held in
            // sharedStatement.c; any other statement from a() is left as it is.
            if (statement == sharedStatement.c) {
                sharedStatement.a_4.set(false);
            }
        }
    }



    /**
     * Sets status 3 on the progress rows whose fileId matches, with the same bind, run and release
     * steps as updateProgress.
     */
    @Override
    public void updateFileStatusByFileId(int fileId) {
        this.database.b();
        f statement = this.updateFileStatusQuery.a();
        statement.o.bindLong(1, fileId);
        this.database.c();
        try {
            statement.a();
            this.database.m();
        } finally {
            this.database.g();
            m_2 sharedStatement = this.updateFileStatusQuery;
            if (statement == sharedStatement.c) {
                sharedStatement.a_4.set(false);
            }
        }
    }



    /**
     * Same steps as updateFileStatusByFileId but removes the matching DataFileProgress rows;
     * MainViewModel.deleteBookMark passes its id straight here.
     */
    @Override
    public void deleteFileProgress(int fileId) {
        this.database.b();
        f statement = this.deleteFileProgressQuery.a();
        statement.o.bindLong(1, fileId);
        this.database.c();
        try {
            statement.a();
            this.database.m();
        } finally {
            this.database.g();
            m_2 sharedStatement = this.deleteFileProgressQuery;
            if (statement == sharedStatement.c) {
                sharedStatement.a_4.set(false);
            }
        }
    }



    /**
     * Failure and success take different release paths here: on a Throwable it runs g(), hands the
     * statement back through resetStatusQuery.c(statement) and rethrows; on success it runs g()
     * and then clears the flag as the other writes do.
     */
    @Override
    public void resetStatuses() {
        this.database.b();
        f statement = this.resetStatusQuery.a();
        this.database.c();
        try {
            statement.a();
            this.database.m();
        } catch (Throwable status) {
            this.database.g();
            this.resetStatusQuery.c(statement);
            throw status;
        }
        this.database.g();
        m_2 sharedStatement = this.resetStatusQuery;
        if (statement == sharedStatement.c) {
            sharedStatement.a_4.set(false);
        }
    }



    /**
     * Observes DataFileProgress rows with status 0. Unlike getItemIds it passes true to
     * database.e.b, and each run reads its rows between c() and g().
     */
    @Override
    public LiveData<List<FileProgress>> getPendingFileProgress() {
        final j_2 query = j_2.c("SELECT * FROM DataFileProgress where status = 0", 0);
        return this.database.e.b(new String[]{"DataFileProgress"}, true, new Callable<List<FileProgress>>() {
            @Override
            public void finalize() {
                query.m();
            }

            @Override
            public List<FileProgress> call() {
                DownloadDaoImpl.this.database.c();
                try {
                    Cursor cursor = g.v.q.b.c(DownloadDaoImpl.this.database, query, false, null);
                    try {
                        // Column indexes are found by name once, before the row loop, and reused
                        // for every row.
                        int id = g.u.a.E(cursor, "id");
                        int status = g.u.a.E(cursor, "status");
                        int fileId = g.u.a.E(cursor, "fileId");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            FileProgress fileProgressDataObject = new FileProgress();
                            fileProgressDataObject.id = cursor.getInt(id);
                            fileProgressDataObject.status = cursor.getInt(status);
                            fileProgressDataObject.fileId = cursor.getInt(fileId);
                            arrayList.add(fileProgressDataObject);
                        }
                        // m() comes only after every row has been copied, so a failure while
                        // reading skips it, while g() in the outer finally still runs.
                        DownloadDaoImpl.this.database.m();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    DownloadDaoImpl.this.database.g();
                }
            }
        });
    }

    /**
     * Returns one DataDownloadItem row with status 0, or null when there is none; without ORDER
     * BY, which of several pending rows comes back is not fixed by this query. The read runs on
     * the calling thread with no c()/g() pair around it.
     */
    @Override
    public DownloadInfo getFirstPendingItem() {

        j_2 query = j_2.c("Select * from DataDownloadItem where status=0  limit 1", 0);
        DownloadInfo info;

        this.database.b();

        Cursor cursor = g.v.q.b.c(this.database, query, false, null);

        try {

            int columnIndex = g.u.a.E(cursor, "id");
            int columnIndex2 = g.u.a.E(cursor, "link");
            int columnIndex3 = g.u.a.E(cursor, "fileLink");
            int columnIndex4 = g.u.a.E(cursor, "imageUrl");
            int columnIndex5 = g.u.a.E(cursor, "thumbNailUrl");
            int columnIndex6 = g.u.a.E(cursor, "ext");
            int columnIndex7 = g.u.a.E(cursor, "filename");
            int columnIndex8 = g.u.a.E(cursor, "author");
            int columnIndex9 = g.u.a.E(cursor, "time");
            int columnIndex10 = g.u.a.E(cursor, "status");
            int columnIndex11 = g.u.a.E(cursor, "downloadId");
            int columnIndex12 = g.u.a.E(cursor, "total");
            int columnIndex13 = g.u.a.E(cursor, "progress");
            int columnIndex14 = g.u.a.E(cursor, "workId");
            int columnIndex15 = g.u.a.E(cursor, "postLink");

            if (cursor.moveToFirst()) {
                // Constructor arguments follow the column order id, link, fileLink, imageUrl,
                // thumbNailUrl, ext, filename, author, time, status, downloadId, total, progress,
                // workId, postLink; the same order is used in DownloadItemDataSource.
                info = new DownloadInfo(cursor.getInt(columnIndex), cursor.getString(columnIndex2),
                        cursor.getString(columnIndex3), cursor.getString(columnIndex4),
                        cursor.getString(columnIndex5), cursor.getString(columnIndex6),
                        cursor.getString(columnIndex7), cursor.getString(columnIndex8),
                        cursor.getLong(columnIndex9), cursor.getInt(columnIndex10),
                        cursor.getLong(columnIndex11), cursor.getLong(columnIndex12),
                        cursor.getLong(columnIndex13), cursor.getString(columnIndex14),
                        cursor.getString(columnIndex15));
            } else {
                info = null;
            }
        } finally {
            cursor.close();
            // query.m() follows cursor.close() in finally; this query object is built per call,
            // unlike the observable ones, which are released in finalize.
            query.m();
        }
        return info;
    }

    /**
     * Passes the whole array to itemInsertionAdapter.f inside one c()/g() pair, so m() is reached
     * only if f returns for the full array.
     */
    @Override
    public void insertItems(DownloadInfo... items) {
        this.database.b();
        this.database.c();
        try {
            this.itemInsertionAdapter.f(items);
            this.database.m();
        } finally {
            this.database.g();
        }
    }

    /**
     * Overwrites the row whose id equals item.id with every field of item, nulls included.
     */
    @Override
    public void updateItem(DownloadInfo item) {
        this.database.b();
        this.database.c();
        try {
            this.itemUpdateAdapter.e(item);
            this.database.m();
        } finally {
            this.database.g();
        }
    }

    /**
     * Returns the largest id in DataDownloadItem, or 0 when the table is empty; for example, rows
     * with ids 3, 9 and 5 give 9. MainViewModel calls it right after an insert to pick the fileId
     * of a new progress row.
     */
    @Override
    public int getLastId() {
        int result;
        final j_2 query = j_2.c("Select id from DataDownloadItem order by id Desc limit 1", 0);
        this.database.b();
        Cursor cursor = g.v.q.b.c(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            query.m();
        }
    }

    /**
     * Same pattern as insertItems, for DataFileProgress rows; a FileProgress id of 0 is turned
     * into NULL by the insert SQL.
     */
    @Override
    public void insertFileProgress(FileProgress... fileProgress) {
        this.database.b();
        this.database.c();
        try {
            this.fileProgressInsertionAdapter.f(fileProgress);
            this.database.m();
        } finally {
            this.database.g();
        }
    }

    /**
     * Deletes by id inside a c()/g() pair; the item's DataFileProgress rows are left alone, and
     * deleteFileProgress removes those.
     */
    @Override
    public void deleteItem(DownloadInfo info) {
        this.database.b();
        this.database.c();
        try {
            this.itemDeletionAdapter.e(info);
            this.database.m();
        } finally {
            this.database.g();
        }
    }
}
