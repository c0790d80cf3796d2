package app.browse.parse

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads2.DownloadInfo
import app.ui.main.MainViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Browser tab: shows the site's mobile pages in a WebView. When a page loads a video, the parse
 * dialog is shown and the video is queued for download (see ParseUrlCoroutine).
 */
class BrowserFragment : Fragment() {

    // view model shared with the hosting activity
    val viewModel: MainViewModel by sharedViewModel()

    // Page URL of the previous parse
    var beforeUrl: String = ""

    // Video URL being downloaded
    var downloadUrl: String = ""

    // Video URL found by parsing the page
    var mediaUrl: String = ""

    // Parse dialog (check_url_dialog_layout); DialogRefreshTask reads the field directly.
    @JvmField
    var dialog: Dialog? = null

    // Path of the last video handled, so the many range requests of one video start one download
    private var lastVideoPath: String? = null

    val permissionListener: c.f.a.b = object : c.f.a.b {
        override fun a() {
            startDownload(downloadUrl, "")
        }

        override fun b(permissionsNeeded: List<String?>) {
            dialog?.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.browser_fragment_layout, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog = Dialog(requireContext()).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(true)
            it.setContentView(R.layout.check_url_dialog_layout)
        }
        val webView = view.findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(page: WebView, url: String) {
                super.onLoadResource(page, url)
                if (isVideoUrl(url)) onVideoFound(page.url ?: url, url)
            }
        }
        webView.loadUrl("https://m.facebook.com")
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    // Direct .mp4 files or files from the site's video CDN (video.*.fbcdn.net / video-*.fbcdn.net)
    private fun isVideoUrl(url: String): Boolean =
        url.contains(".mp4") || Regex("^https?://video[.-][^/]*fbcdn\\.net/").containsMatchIn(url)

    private fun onVideoFound(pageUrl: String, url: String) {
        // The byte range parameters are dropped, so the whole file is downloaded.
        val videoUrl = url.replace(Regex("&?byte(start|end)=\\d+"), "")
        val videoPath = videoUrl.substringBefore('?')
        if (videoPath == lastVideoPath) return
        lastVideoPath = videoPath
        view?.post(DialogRefreshTask(this))
        lifecycleScope.launch(Dispatchers.IO, block = ParseUrlCoroutine(this, pageUrl, Ref.ObjectRef(), videoUrl))
    }

    /**
     * Queues the video like the download option of QualitySheet: no file yet, status 0 (pending),
     * the page as post link. name becomes the author.
     */
    fun startDownload(url: String, name: String) {
        val downloadInfo = DownloadInfo(
            0,
            url,
            null,
            null,
            null,
            "mp4",
            System.currentTimeMillis().toString(),
            name,
            System.currentTimeMillis(),
            0,
            0,
            0,
            0,
            "",
            beforeUrl
        )
        viewModel.insertDownloadItem(downloadInfo)
        dialog?.dismiss()
    }
}
