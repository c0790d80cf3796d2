package com.example.facbookvideodownloader.appclass

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.room.Room
import app.ads.nativead.LogTree
import app.di.appModule
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.example.facbookvideodownloader.appdatabase.AppDatadb
import com.example.facbookvideodownloader.utils.AppOpenManager
import com.google.android.gms.ads.MobileAds
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class AppClass : Application() {


    override fun onCreate() {
        super.onCreate()


        MobileAds.initialize(this) { }

        // Main-thread queries are allowed because the startup query below runs synchronously in
        // onCreate. A schema change without a migration drops the stored data.
        val db = Room.databaseBuilder(applicationContext, AppDatadb::class.java, "facebookdownloader.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

        db.downloadDao().resetStatuses()

        PRDownloader.initialize(
            applicationContext,
            PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setConnectTimeout(20000)
                .setReadTimeout(20000)
                .setUserAgent("PRDownloader")
                .build()
        )

        startKoin {
            androidContext(this@AppClass)
            modules(appModule)
        }

        Timber.plant(LogTree())

        // Give each secondary process its own WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Stays null if the running-process list is unavailable.
            val processName = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses?.let { processes ->
                processes.find { process ->
                    process.pid == Process.myPid()
                }?.processName
            }
            // The main process, whose name equals the package name, and a process whose name is
            // unknown keep the default WebView directory. The suffix must be set before any
            // WebView is created in the process.
            if (processName != null && packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        AppOpenManager(this)


    }
}
