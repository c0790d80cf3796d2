package app.repository;

import android.content.Context;

import app.ads.nativead.TinyDB;
import app.data.db.DownloadDao;
import app.ads2.DownloadInfo;

import c.e.d.v.d;
import c.e.d.v.k_2;
import c.e.d.v.r.l_2;

import com.example.facbookvideodownloader.utils.RemoteAdDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.PagingSource;
import g.r.r;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the five ad setting holders that RemoteAdConfigListener fills, plus paged items from
 * downloadDao.
 */
public final class AdRepository {
    public boolean initialized;
    public final TinyDB preferences;
    public FirebaseAnalytics firebaseAnalytics;
    public DownloadDao downloadDao;
    public final k_2 remoteConfig;
    public final r<RemoteAdDetails> nativeAd;
    public final r<RemoteAdDetails> nativeListAd;
    public final r<RemoteAdDetails> splashAd;
    public final r<RemoteAdDetails> openAd;
    public final r<RemoteAdDetails> openPlayerAd;
    public final Flow<PagingData<DownloadInfo>> pagedAds;

    public AdRepository(TinyDB tinyDb, FirebaseAnalytics firebaseAnalytics, DownloadDao roomDao, Context context, k_2 remoteConfig) {
        Intrinsics.checkNotNullParameter(tinyDb, "tinyDB");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkNotNullParameter(roomDao, "roomDao");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.preferences = tinyDb;
        this.firebaseAnalytics = firebaseAnalytics;
        this.downloadDao = roomDao;
        this.remoteConfig = remoteConfig;
        // These must exist before the fetch chain below registers RemoteAdConfigListener, which
        // reads them.
        nativeAd = new r<>();
        nativeListAd = new r<>();
        splashAd = new r<>();
        openAd = new r<>();
        openPlayerAd = new r<>();
        // Fetch and activate remote config, then publish the ad settings
        l_2 fetchHandler = remoteConfig.f;
        // Falls back to l_2.i when no stored minimum_fetch_interval_in_seconds value exists.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                l_2.i);
        fetchHandler.e.b().g(fetchHandler.c_4, new c.e.d.v.r.d(fetchHandler, minimumFetchInterval))
                .m(c.e.d.v.b.a_4).n(remoteConfig.b, new d(
                remoteConfig)).b(new RemoteAdConfigListener<>(this));
        // PagingConfig's defaults for the values left out: prefetchDistance = pageSize,
        // initialLoadSize = 3 * pageSize, jumpThreshold undefined (Integer.MIN_VALUE).
        PagingConfig pagingConfig = new PagingConfig(10, 10, true, 30, 100, Integer.MIN_VALUE);
        final class PagingSourceFactory extends Lambda<PagingSource<Integer, DownloadInfo>> implements Function0<PagingSource<Integer, DownloadInfo>> {

            @Override
            public final PagingSource<Integer, DownloadInfo> invoke() {
                // downloadDao is read on every call, so reassigning the field changes later paging
                // sources.
                DownloadDao downloadDao = AdRepository.this.downloadDao;
                if (downloadDao != null) {
                    return downloadDao.getItemsPaged();
                }
                // throw null raises a NullPointerException if downloadDao was set to null and Intrinsics.throwNpe()
                // returns.
                Intrinsics.throwNpe();
                throw null;
            }

            PagingSourceFactory() {
                super(0);
            }
        }

        PagingSourceFactory pagingSourceFactory = new PagingSourceFactory();

        Intrinsics.checkNotNullParameter(pagingConfig, "config");
        Intrinsics.checkNotNullParameter(pagingSourceFactory, "pagingSourceFactory");
        // Only the flow of the new Pager is kept.
        pagedAds = new Pager<>(pagingConfig, null, null, pagingSourceFactory).getFlow();
    }

}
