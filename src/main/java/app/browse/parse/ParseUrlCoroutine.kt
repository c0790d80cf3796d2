/*
 * Extracts a page's video stream URL, then on the main thread stores the URLs on the browser
 * fragment and starts a storage download. It runs as a suspend lambda. Extraction writes its
 * result into the shared resultRef, and the main-thread block reads that same holder. If storage
 * permission is missing, it asks for it instead of downloading.
 */
package app.browse.parse

import android.util.Log
import app.ads.nativead.extractVideoInfo
import c.f.a.TedPermission
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ParseUrlCoroutine(
    private val fragment: BrowserFragment,
    private val url: String,
    private val resultRef: Ref.ObjectRef<String?>,
    private val downloadUrl: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Video info is not extracted when the previous page was the groups feed
        if (fragment.beforeUrl != "https://www.facebook.com/groups") {
            // The callback keeps only the SD URL in resultRef; the HD URL is only logged.
            extractVideoInfo(url) { info ->
                Log.e("onloaded", "called ${info.hdUrl}  ${info.sdUrl}")
                resultRef.element = info.sdUrl!!
            }
        }

        GlobalScope.launch(Dispatchers.Main) {
            fragment.downloadUrl = downloadUrl
            // mediaUrl changes only when resultRef holds a value; otherwise it keeps its previous
            // one.
            resultRef.element?.let { fragment.mediaUrl = it }
            // The next invocation's groups-feed check compares against this page.
            fragment.beforeUrl = url
            fragment.context?.let { ctx ->
                if (ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    fragment.startDownload(downloadUrl, "")
                } else {
                    // fragment.permissionListener receives the grant or denial of both storage
                    // permissions.
                    val builder = TedPermission.with(ctx)
                    builder.listener = fragment.permissionListener
                    builder.denyMessage =
                        "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]"
                    builder.permissions = arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    builder.check()
                }
            }
        }
    }
}
