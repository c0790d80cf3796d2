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

import h.a.a0;

import java.util.Objects;

import k.l_2;
import k.n.d;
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

    @e(c = "com.example.facbookvideodownloader.ui.mainactivity.ActivityViewModel$insertDatabaseDownloadItem$1",
        f = "ActivityViewModel.kt",
        l = {},
        m = "invokeSuspend")
    final class InsertItemContinuation extends h_2 implements p {
        public a0 scope;
        private final DownloadInfo item;

        public InsertItemContinuation(DownloadInfo item, d completion) {
            super(2, completion);
            this.item = item;
        }

        @Override
        public final d<l_2> b(Object obj, d<?> dVar) {
            j_2.f(dVar, "completion");
            InsertItemContinuation insertItemContinuation = new InsertItemContinuation(item, dVar);
            insertItemContinuation.scope = (a0) obj;
            return (d<l_2>) (d) insertItemContinuation;
        }

        @Override
        public final Object h(Object scope, Object obj) {
            InsertItemContinuation insertItemContinuation = (InsertItemContinuation) (d) b(scope, (d<?>) obj);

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
