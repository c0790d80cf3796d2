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
import g.a.x;
import g.r.r;

import kotlinx.coroutines.flow.Flow;

import k.p.b.j_2;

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
        j_2.f(tinyDb, "tinyDB");
        j_2.f(firebaseAnalytics, "firebaseAnalytics");
        j_2.f(roomDao, "roomDao");
        j_2.f(context, "context");
        j_2.f(remoteConfig, "remoteConfig");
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
        final class PagingSourceFactory extends k.p.b.k_2 implements k.p.a.a {

            @Override
            public final Object c() {
                // downloadDao is read on every call, so reassigning the field changes later paging
                // sources.
                DownloadDao downloadDao = AdRepository.this.downloadDao;
                if (downloadDao != null) {
                    return downloadDao.getItemsPaged();
                }
                // throw null raises a NullPointerException if downloadDao was set to null and j_2.i()
                // returns.
                j_2.i();
                throw null;
            }

            PagingSourceFactory() {
                super(0);
            }
        }

        PagingSourceFactory pagingSourceFactory = new PagingSourceFactory();

        j_2.e(pagingConfig, "config");
        j_2.e(pagingSourceFactory, "pagingSourceFactory");
        // Only the c_4 member of the new x is kept.
        pagedAds = new x<>(pagingSourceFactory, null, pagingConfig, null).c_4;
    }

}
