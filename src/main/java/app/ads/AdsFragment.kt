package app.ads

import androidx.fragment.app.Fragment
import app.ads.nativead.NativeAdLoader

/**
 * Java-side helpers for the download screen's native ad: Host carries the fragment whose view holds
 * the ad, and loadWithPriority reaches NativeAdLoader's internal loader from Java.
 */
object AdsFragment {

    class Host(@JvmField val fragment: Fragment)

    @JvmStatic
    fun loadWithPriority(loader: NativeAdLoader, priority: Int, mode: Int, layoutRes: Int) {
        loader.loadWithPriority(priority, mode, layoutRes)
    }
}
