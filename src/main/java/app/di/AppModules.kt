/*
 * Registers the Koin bindings: each single is built once, on first request, by calling a factory's
 * invoke with the definition scope and parameters, and the result is cast to the bound type.
 */
package app.di

import app.ads.nativead.TinyDB
import app.data.db.DownloadDao
import app.repository.AdRepository
import app.ui.main.MainViewModel
import c.e.d.m.i_2
import c.e.d.v.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module{
    single<TinyDB> { TinyDbFactory().invoke(this, it) as TinyDB }
    single<DownloadDao> { RoomDaoFactory().invoke(this, it) as DownloadDao }
    single<k_2>{RemoteConfigInitializer().invoke(this, it) as k_2}
    single<FirebaseAnalytics> { AnalyticsFactory().invoke(this, it) as FirebaseAnalytics }
    single<AdRepository> { AdRepositoryFactory().invoke(this, it) as AdRepository }
    single<i_2>{CrashlyticsFactory().invoke(this, it) as i_2}
    // Bound with viewModel rather than single, so no one instance is shared app-wide.
    viewModel<MainViewModel> { AdViewModelFactory().invoke(this, it) as MainViewModel }

}
