/*
 * Turns a cursor over DataDownloadItem rows into DownloadInfo objects for the paged list built in
 * DownloadDaoImpl.getItemsPaged. The superclass receives the database, query, transaction flag and
 * table names, and this class supplies only e(Cursor), which maps the rows to objects in a fixed
 * column order.
 */
package app.data.db;

import android.database.Cursor;

import app.ads2.DownloadInfo;

import androidx.paging.DataSource;
import g.v.h_2;
import g.v.j_2;

import java.util.ArrayList;
import java.util.List;

public class DownloadItemDataSource extends g.v.p.a<DownloadInfo> {

    /**
     * db, sqLiteQuery, inTransaction and tables go to super unchanged; getItemsPaged passes false
     * and the single table DataDownloadItem.
     */
    public DownloadItemDataSource(DataSource.Factory<Integer, DownloadInfo> sourceFactory, h_2 db, j_2 sqLiteQuery,
                                  boolean inTransaction, String... tables) {
        super(db, sqLiteQuery, inTransaction, tables);
    }

    /**
     * Reads every row from the cursor's current position onward and builds one DownloadInfo per
     * row; an empty cursor gives an empty list. This method does not close the cursor.
     */
    @Override
    public List<DownloadInfo> e(Cursor cursor) {
        // Index lookups happen once per call, before the loop, so each row costs only the getter
        // calls.
        final int _cursorIndexOfId = g.u.a.E(cursor,"id");
        final int _cursorIndexOfLink = g.u.a.E(cursor,"link");
        final int _cursorIndexOfFileLink = g.u.a.E(cursor,"fileLink");
        final int _cursorIndexOfImageUrl = g.u.a.E(cursor,"imageUrl");
        final int _cursorIndexOfThumbNailUrl = g.u.a.E(cursor,"thumbNailUrl");
        final int _cursorIndexOfExt = g.u.a.E(cursor,"ext");
        final int _cursorIndexOfFilename = g.u.a.E(cursor,"filename");
        final int _cursorIndexOfAuthor = g.u.a.E(cursor,"author");
        final int _cursorIndexOfTime = g.u.a.E(cursor,"time");
        final int _cursorIndexOfStatus = g.u.a.E(cursor,"status");
        final int _cursorIndexOfDownloadId = g.u.a.E(cursor,"downloadId");
        final int _cursorIndexOfTotal = g.u.a.E(cursor,"total");
        final int _cursorIndexOfProgress = g.u.a.E(cursor,"progress");
        final int _cursorIndexOfWorkId = g.u.a.E(cursor,"workId");
        final int _cursorIndexOfPostLink = g.u.a.E(cursor,"postLink");


        // Capacity comes from getCount; moveToNext starts from the cursor's current position, so a
        // cursor that has already been advanced yields fewer items than that count.
        final List<DownloadInfo> _result = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
            final DownloadInfo  _item;
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpLink;
            _tmpLink = cursor.getString(_cursorIndexOfLink);
            final String _tmpFileLink;
            _tmpFileLink = cursor.getString(_cursorIndexOfFileLink);
            final String _tmpImageUrl;
            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpThumbNailUrl;
            _tmpThumbNailUrl = cursor.getString(_cursorIndexOfThumbNailUrl);
            final String _tmpExt;
            _tmpExt = cursor.getString(_cursorIndexOfExt);
            final String _tmpFilename;
            _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            final String _tmpAuthor;
            _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final long _tmpDownloadId;
            _tmpDownloadId = cursor.getLong(_cursorIndexOfDownloadId);
            final long _tmpTotal;
            _tmpTotal = cursor.getLong(_cursorIndexOfTotal);
            final long _tmpProgress;
            _tmpProgress = cursor.getLong(_cursorIndexOfProgress);
            final String _tmpWorkId;
            _tmpWorkId = cursor.getString(_cursorIndexOfWorkId);
            final String _tmpPostLink;
            _tmpPostLink = cursor.getString(_cursorIndexOfPostLink);
            // Uses the same 15-argument order as getFirstPendingItem; text columns that are NULL
            // come through as null fields.
            _item = new DownloadInfo(_tmpId,_tmpLink,_tmpFileLink,_tmpImageUrl,_tmpThumbNailUrl,_tmpExt,_tmpFilename,_tmpAuthor,_tmpTime,_tmpStatus,_tmpDownloadId,_tmpTotal,_tmpProgress,_tmpWorkId,_tmpPostLink);
            _result.add(_item);
        }
        return _result;
    }
}
