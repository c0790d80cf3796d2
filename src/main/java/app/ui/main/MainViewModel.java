package app.ui.main;

import android.content.Context;

import app.data.db.DownloadDao;
import app.ads2.AdCounters;
import app.ads2.DownloadInfo;
import app.model.AdKeys;
import app.repository.AdRepository;

import g.j.b.f;
import g.r.r;
import g.r.y;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import k.l_2;
import kotlin.coroutines.Continuation;
import k.n.j.a.e;
import k.n.j.a.h_2;
import k.p.a.p;
import k.p.b.j_2;

public final class MainViewModel extends y {
    public final AdRepository repository;
    public AdKeys result = new AdKeys();
    public DownloadInfo currentItem;
    public r<AdKeys> resultLiveData = new r();
    public r<Boolean> loadingLiveData = new r();

    /**
     * The context is only checked for null; it is not kept.
     */
    public MainViewModel(AdRepository adRepository, Context context) {
        j_2.f(adRepository, "repository");
        j_2.f(context, "context");
        this.repository = adRepository;
    }

    /**
     * Returns at once; the item and its progress row are written later by InsertItemContinuation
     * below.
     */
    public final void insertDownloadItem(DownloadInfo downloadInfo) {
        j_2.f(downloadInfo, "item");
        c.e.b.c.a.f0(f.z(this), null, null, new InsertItemContinuation(downloadInfo, null), 3, null);
    }

    public final void updateUser(DownloadInfo downloadInfo) {
        repository.downloadDao.updateItem(downloadInfo);
    }

    public final void deleteInfo(DownloadInfo downloadInfo) {
        repository.downloadDao.deleteItem(downloadInfo);
    }

    /** Deletes the file-progress rows of the item with this id. */
    public final void deleteBookMark(int id) {
        repository.downloadDao.deleteFileProgress(id);
    }

    @e(c = "com.example.facbookvideodownloader.ui.mainactivity.ActivityViewModel$insertDatabaseDownloadItem$1",
        f = "ActivityViewModel.kt",
        l = {},
        m = "invokeSuspend")
    final class InsertItemContinuation extends h_2 implements p {
        public CoroutineScope scope;
        private final DownloadInfo item;

        public InsertItemContinuation(DownloadInfo item, Continuation completion) {
            super(2, completion);
            this.item = item;
        }

        @Override
        public final Continuation<l_2> b(Object obj, Continuation<?> dVar) {
            j_2.f(dVar, "completion");
            InsertItemContinuation insertItemContinuation = new InsertItemContinuation(item, dVar);
            insertItemContinuation.scope = (CoroutineScope) obj;
            return (Continuation<l_2>) (Continuation) insertItemContinuation;
        }

        @Override
        public final Object h(Object scope, Object obj) {
            InsertItemContinuation insertItemContinuation = (InsertItemContinuation) (Continuation) b(scope, (Continuation<?>) obj);

            return insertItemContinuation.l(l_2.a);
        }

        @Override
        public final Object l(Object obj) {
            c.e.b.c.a.G0(obj);
            AdRepository repository = MainViewModel.this.repository;
            Objects.requireNonNull(repository);
            j_2.f(item, "databaseDownloadItem");
            // Order matters: the item is inserted before getLastId runs, so the progress row's
            // fileId is the id just assigned. This holds only while no other item row gets a
            // higher id between the two calls.
            repository.downloadDao.insertItems(item);
            // Queue a pending progress row for the newest stored item
            DownloadDao downloadDao = repository.downloadDao;
            AdCounters fileProgress = new AdCounters();
            // Status 0 is what getPendingFileProgress selects, so this row shows up as pending.
            // count3 is bound to the fileId column.
            fileProgress.count2 = 0;
            fileProgress.count3 = downloadDao.getLastId();
            downloadDao.insertFileProgress(fileProgress);
            return l_2.a;
        }
    }
}
