package app.ads.nativead

import timber.log.Timber

/**
 * The Timber tree planted by AppClass; logs through android.util.Log with the calling class as tag.
 */
class LogTree : Timber.DebugTree()
