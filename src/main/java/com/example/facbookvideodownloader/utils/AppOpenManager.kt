package com.example.facbookvideodownloader.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.repository.AdRepository
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.koin.core.context.GlobalContext
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Keeps one app-open ad loaded and shows it when the app comes to the foreground (the first
 * activity started while none was), then loads the next one. It shows only when the remote
 * openAd details, read from the Koin repository, say show.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private var loading = false
    private var startedActivities = 0
    private var changingConfigurations = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        if (loading || appOpenAd != null) return
        loading = true
        AppOpenAd.load(
            application,
            application.getString(R.string.admob_app_open),
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    loading = false
                    this@AppOpenManager.appOpenAd = appOpenAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                    Log.e("AppOpenManager", "app open ad failed: $loadAdError")
                }
            })
    }

    private fun showAllowed(): Boolean =
        GlobalContext.getOrNull()?.getOrNull<AdRepository>()?.openAd?.value?.show == true

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        // A rotation stops and restarts the activity; that is no return to the foreground.
        val restarted = changingConfigurations
        changingConfigurations = false
        if (startedActivities != 1 || restarted) return
        val ad = appOpenAd
        if (ad == null) {
            loadAd()
        } else if (showAllowed()) {
            appOpenAd = null
            ad.show(activity)
            loadAd()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        changingConfigurations = activity.isChangingConfigurations
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
