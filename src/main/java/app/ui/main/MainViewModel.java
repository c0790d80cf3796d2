/*
 * Connects the main screen to the download tables through AdRepository.downloadDao. Inserting an
 * item runs in a coroutine in the view model's scope, and after the insert it records a pending
 * file-progress row that points at the highest stored item id. Update and the two deletes call the
 * DAO directly on the caller's thread. result, currentItem, resultLiveData and loadingLiveData are
 * held for callers and are not touched by the methods here.
 */
package app.ui.main;

import android.content.Context;

import app.data.db.DownloadDao;
import app.ads2.FileProgress;
import app.ads2.DownloadInfo;
import app.model.VideoInfo;
import app.repository.AdRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MainViewModel extends ViewModel {
    public final AdRepository repository;
    public VideoInfo result = new VideoInfo();
    public DownloadInfo currentItem;
    public MutableLiveData<VideoInfo> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public MainViewModel(AdRepository adRepository, Context context) {
        Intrinsics.checkNotNullParameter(adRepository, "repository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.repository = adRepository;
    }

    /**
     * Returns at once: the insert and the follow-up progress row run later in a coroutine launched
     * with default start in viewModelScope, so they are skipped if that scope is cancelled before
     * the coroutine starts.
     */
    public final void insertDownloadItem(DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(downloadInfo, "item");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertItemContinuation(downloadInfo, null));
    }

    /**
     * Runs updateItem synchronously on the calling thread, unlike insertDownloadItem.
     */
    public final void updateUser(DownloadInfo downloadInfo) {
        repository.downloadDao.updateItem(downloadInfo);
    }

    /**
     * Removes only the DataDownloadItem row; its progress rows stay until deleteBookMark is called
     * with the same id.
     */
    public final void deleteInfo(DownloadInfo downloadInfo) {
        repository.downloadDao.deleteItem(downloadInfo);
    }

    /** Deletes the file-progress rows of the item with this id. */
    public final void deleteBookMark(int id) {
        repository.downloadDao.deleteFileProgress(id);
    }

    /**
     * Coroutine body for insertDownloadItem; it holds the item to store and, once made through
     * create(), the scope it runs in.
     */
    @DebugMetadata(c = "com.example.facbookvideodownloader.ui.mainactivity.ActivityViewModel$insertDatabaseDownloadItem$1",
        f = "ActivityViewModel.kt",
        l = {},
        m = "invokeSuspend")
    final class InsertItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
        public CoroutineScope scope;
        private final DownloadInfo item;

        public InsertItemContinuation(DownloadInfo item, Continuation completion) {
            super(2, completion);
            this.item = item;
        }

        // Makes a fresh instance for each run with the same item and the given completion,
        // recording obj as its scope; the instance passed to launch serves only as the template.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            Intrinsics.checkNotNullParameter(dVar, "completion");
            InsertItemContinuation insertItemContinuation = new InsertItemContinuation(item, dVar);
            insertItemContinuation.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) insertItemContinuation;
        }

        // Builds the running instance through create and runs its body at once; invokeSuspend
        // never suspends, so the result is Unit.INSTANCE unless the body throws.
        @Override
        public final Object invoke(Object scope, Object obj) {
            InsertItemContinuation insertItemContinuation = (InsertItemContinuation) (Continuation) create(scope, (Continuation<?>) obj);

            return insertItemContinuation.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the value it is resumed with is a failure result, before any database
            // work starts.
            ResultKt.throwOnFailure(obj);
            AdRepository repository = MainViewModel.this.repository;
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(item, "databaseDownloadItem");
            repository.downloadDao.insertItems(item);
            // Queue a pending progress row for the newest stored item
            DownloadDao downloadDao = repository.downloadDao;
            FileProgress fileProgress = new FileProgress();
            // Status 0 is what getPendingFileProgress selects, so this row shows up as pending.
            fileProgress.status = 0;
            // getLastId gives the highest id in DataDownloadItem at this moment; it matches the
            // new item when that item holds the highest id, for example existing ids 1 to 4 and a
            // new id of 5 give fileId 5.
            fileProgress.fileId = downloadDao.getLastId();
            // id is not assigned here, so it keeps whatever value FileProgress starts with; an id
            // of 0 becomes NULL in the insert SQL.
            downloadDao.insertFileProgress(fileProgress);
            return Unit.INSTANCE;
        }
    }
}
