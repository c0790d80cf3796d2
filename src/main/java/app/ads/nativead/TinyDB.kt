package app.ads.nativead

import android.content.Context
import android.content.SharedPreferences

/**
 * Small key-value store over the app's private SharedPreferences file (named after the package).
 */
class TinyDB(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
