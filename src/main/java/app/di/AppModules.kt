package app.di

import app.ads.nativead.TinyDb
import app.data.db.DownloadDao
import app.repository.AdRepository
import app.ui.main.MainViewModel
import c.e.d.m.i_2
import c.e.d.v.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is built once, on first request, and shared.
 */
val appModule = module{
    single<TinyDb> { TinyDb() }
    single<DownloadDao> { RoomDaoFactory() }
    single<k_2>{RemoteConfigInitializer()}
    single<FirebaseAnalytics> { AnalyticsFactory() }
    single<AdRepository> { AdRepositoryFactory() }
    single<i_2>{CrashlyticsFactory()}
    // The view model is tied to its owner's lifecycle, unlike the singletons above.
    viewModel<MainViewModel> { AdViewModelFactory() }

}
