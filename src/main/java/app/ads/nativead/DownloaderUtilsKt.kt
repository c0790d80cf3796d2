/*
 * Holds helpers for a video-downloading app: local .mp4 paths, scraping a post page's HTML into a
 * VideoInfo, sharing files through a FileProvider, copying links, checking post URLs, formatting
 * sizes and loading interstitial ads from two ad SDKs. Scraping does one blocking HTTP read into a
 * buffer, then runs regex matches over it, and passes the result to a callback instead of
 * returning it. The ad loaders report results only through the lambdas they are given. The file
 * and share helpers depend on paths under external storage.
 */
@file:JvmName("DownloaderUtilsKt")
package app.ads.nativead

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import app.model.VideoInfo
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import timber.log.Timber

/**
 * Builds the path for the receiver string under the FbVideoDownloader1 folder on external storage,
 * so "abc" gives <external>/FbVideoDownloader1/abc.mp4. It creates the folder first if it is
 * missing. mkdir creates only that last folder, and its result is not checked, so the returned
 * File may point into a folder that does not exist.
 */
fun String.getVideoFile(): File {
    val str = this
    val file = File(Environment.getExternalStorageDirectory().toString(), "/FbVideoDownloader1/")
    if (!file.exists()) {
        file.mkdir()
    }
    return File(
        Environment.getExternalStorageDirectory().toString() + "/FbVideoDownloader1/",
        str + ".mp4"
    )
}

const val ZERO = 0
val handlerKey = CoroutineExceptionHandler.Key
/**
 * Because the element is registered under CoroutineExceptionHandler.Key, a context lookup for
 * CoroutineExceptionHandler finds it. Exceptions that reach it are then dropped instead of going
 * to the default handler.
 */
val exceptionHandler1: CoroutineExceptionHandler = ExceptionHandlerElementById(handlerKey)

// Exception handler that silently ignores every exception
internal class ExceptionHandlerElementById(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}


// AdMob
fun Activity.loadAdmobInterstitial(
    ad_id: String,
    loaded: (com.google.android.gms.ads.interstitial.InterstitialAd) -> Unit,
    failed: () -> Unit,
    closed: () -> Unit
) {
    // The AdMob SDK loads the ad asynchronously. On success the loaded ad goes to loaded. failed
    // receives no error details.
    com.google.android.gms.ads.interstitial.InterstitialAd.load(this, ad_id, AdRequest.Builder().build(), object :
        InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            failed()
        }

        override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
            loaded(interstitialAd)
        }
    })

}

/**
 * Fetches the post page synchronously on the calling thread, so it must run off the Android main
 * thread. The return value is always Unit: it is the value of the listener call, of the empty else
 * branch or of the catch branch.
 */
fun extractVideoInfo(
    str_post_url: String,
    downloadHelperlistener: (VideoInfo) -> Unit
): Any {
    val updated_url = str_post_url.replace("www", "m")

    Log.e("post_url", str_post_url)

    return try {
        val url2 =
            URL(str_post_url)
        // openConnection does not connect yet. The request goes out when inputStream is read in
        // the inner try.
        val connection2 = url2.openConnection() as HttpURLConnection
        connection2.setRequestProperty("User-Agent", "PostmanRuntime/7.26.8")
        connection2.setRequestProperty("Accept", "*/*")
        var bufferedReader: BufferedReader? = null
        val sb2 = java.lang.StringBuilder()

        // If the read fails, the inner catch only prints the stack trace and leaves sb2 empty or
        // partial. Parsing still continues, so the listener can get a VideoInfo with author "N/A"
        // and no URLs.
        try {
            bufferedReader = BufferedReader(InputStreamReader(connection2.inputStream))
            while (true) {
                val line = bufferedReader.readLine() ?: break
                sb2.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bufferedReader?.close()
            connection2.disconnect()
        } finally {
            bufferedReader?.close()
            connection2.disconnect()
        }
        val data = sb2.toString()
        // A page containing this login notice is skipped completely, and the listener is not
        // called.
        if (!data.contains("You must log in to continue.")) {
            Log.e("Extractor", "streamMap :: $sb2")
            val videoDir = File(
                Environment.getExternalStorageDirectory().toString(),
                "/FbVideoDownloader"
            )
            val videofile = File(
                Environment.getExternalStorageDirectory().toString() + "/MyDownloader",
                System.currentTimeMillis().toString() + ".html"
            )
            if (!videoDir.exists()) {
                videoDir.mkdir()
            }
            // Each pattern's non-greedy group stops at the first closing quote followed by " />".
            // Only the first find() per matcher is used.
            var filename =
                java.util.regex.Pattern.compile("<meta property=\"og:description\"(.+?)\" />")
                    .matcher(sb2)
            var Author_tag =
                java.util.regex.Pattern.compile("<meta property=\"og:title\"(.+?)\" />")
                    .matcher(sb2)

            var facebookAuthor: String? = "N/A"
            var facebookTitle: String? = "N/A"
            // The author comes from og:title. For example, <meta property="og:title"
            // content="Clip" /> becomes Clip once the fixed prefix and suffix are removed.
            if (Author_tag.find()) {
                facebookAuthor = sb2.substring(Author_tag.start(), Author_tag.end())
                Log.e("Extractor", "AUTHOR :: $facebookAuthor")
                facebookAuthor = facebookAuthor?.replace(
                    "<meta property=\"og:title\" content=\"",
                    ""
                )
                    ?.replace("\" />", "")
            }
            if (filename.find()) {
                facebookTitle =
                    sb2.substring(filename.start(), filename.end())
                Log.e("Extractor", "FILENAME :: $facebookTitle")
                facebookTitle = facebookTitle?.replace(
                    "<meta property=\"og:description\" content=\"",
                    ""
                )
                    ?.replace("\" />", "")
            }

            var m_VIDEO_SD1 =
                java.util.regex.Pattern.compile("<meta property=\"og:video\"(.+?)\" />")
                    .matcher(sb2)
            var m_VIDEO_SD2 =
                java.util.regex.Pattern.compile("<div class=\"cc\"><a href=\"(.+?)\" target=\"_blank\">")
                    .matcher(sb2)
            var m_VIDEO_imagelink =
                java.util.regex.Pattern.compile("<meta property=\"og:image\"(.+?)\" />")
                    .matcher(sb2)

            var m_VIDEO_IMAGE_profile_logo =
                java.util.regex.Pattern.compile("<img class=\"_3chq\" src=\"(.+?)\" />")
                    .matcher(sb2)


            var m_VIDEO_HD1 =
                java.util.regex.Pattern.compile("(hd_src):\"(.+?)\"")
                    .matcher(sb2)

            var fileUrlSd: String? = null
            var fileUrl_Hd: String? = null
            var fileUrloImage: String? = null
            var fileUrloImage_logo: String? = null
            val value = VideoInfo()
            value.author = facebookAuthor
            value.postUrl = str_post_url
            // Sets sdUrl from the og:video tag if there is one. Otherwise it falls back to the
            // href inside the "cc" div. The profile logo and HD link are looked up only when
            // og:video matched.
            if (m_VIDEO_SD1.find()) {
                fileUrlSd = m_VIDEO_SD1.group()
                // This provisional sdUrl is replaced below by the URL-decoded content attribute.
                fileUrlSd = fileUrlSd.substring(8, fileUrlSd.length - 1)
                value.sdUrl = fileUrlSd
                fileUrlSd = sb2.substring(m_VIDEO_SD1.start(), m_VIDEO_SD1.end())
                // &amp; is turned into & before URL-decoding. URLDecoder also turns '+' into a
                // space.
                fileUrlSd = fileUrlSd.replace("<meta property=\"og:video\" content=\"", "")
                    .replace("\" />", "")
                    .replace("&amp;", "&")
                Log.e("Extractor", "FILENAME :: NULL")
                Log.e("Extractor", "FILENAME :: $fileUrlSd")
                // A malformed % escape makes URLDecoder throw IllegalArgumentException. The outer
                // catch then logs it, and the listener is not called.
                value.sdUrl = URLDecoder.decode(fileUrlSd, "UTF-8")
                Log.e("Extractor", "SD_URL :: Null")
                Log.e("Extractor", "SD_URL :: $fileUrlSd")
                if (m_VIDEO_IMAGE_profile_logo.find()) {
                    fileUrloImage_logo =
                        sb2.substring(m_VIDEO_IMAGE_profile_logo.start(), m_VIDEO_IMAGE_profile_logo.end())
                    fileUrloImage_logo =
                        fileUrloImage_logo.replace("<img class=\"_3chq\" src=\"", "")
                            .replace("\" />", "")
                            .replace("&amp;", "&")
                    Log.e("Extractor", "Thumbnail :: NULL")
                    Log.e("Extractor", "Thumbnail :: $fileUrloImage_logo")
                    fileUrloImage_logo = URLDecoder.decode(fileUrloImage_logo, "UTF-8")
                    value.profileLogoUrl = fileUrloImage_logo
                }
                if (m_VIDEO_HD1.find()) {
                    fileUrl_Hd = m_VIDEO_HD1.group()
                    fileUrl_Hd = fileUrl_Hd.substring(8, fileUrl_Hd.length - 1)
                    value.hdUrl = fileUrl_Hd
                    Log.e("Extractor", "HD_URL :: Null")
                    Log.e("Extractor", "HD_URL :: $fileUrl_Hd")
                } else {
                    value.hdUrl = null
                }
            } else if (m_VIDEO_SD2.find()) {
                fileUrl_Hd = m_VIDEO_SD2.group()
                // group(1) is only the captured href. Unlike the og:video branch, it is neither
                // &amp;-unescaped nor URL-decoded.
                fileUrl_Hd = m_VIDEO_SD2.group(1)
                value.sdUrl = fileUrl_Hd
                Log.e("private_video", fileUrl_Hd)
            }
            // The og:image thumbnail is read whichever video branch matched, or if neither did.
            if (m_VIDEO_imagelink.find()) {
                fileUrloImage = sb2.substring(m_VIDEO_imagelink.start(), m_VIDEO_imagelink.end())
                fileUrloImage = fileUrloImage.replace("<meta property=\"og:image\" content=\"", "")
                    .replace("\" />", "").replace("&amp;", "&")
                Log.e("Extractor", "FILENAME :: NULL")
                Log.e("Extractor", "FILENAME :: $fileUrloImage")
                fileUrloImage = URLDecoder.decode(fileUrloImage, "UTF-8")
                value.imageUrl = fileUrloImage
            }
            downloadHelperlistener(value)
        } else {
        }
    } catch (e: Exception) {
        Log.e("download_item", "SD_URL " + e.message)
        Unit
    }
}


fun Context.repostVideoToFaceBook(
    file: File
) {
    val uri = Uri.fromFile(file)
    // The authority must match a FileProvider declared in the manifest, and the file must sit in
    // one of that provider's configured paths. Otherwise getUriForFile throws
    // IllegalArgumentException.
    val authority = "$packageName.provider"
    val uriForFile = FileProvider.getUriForFile(this, authority, file)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "application/octet-stream"
    intent.setDataAndType(uriForFile, "*/*")
    // Without this flag, the receiving app cannot open the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
    // Limits the intent to the given package. If that app is not installed, the chooser has no
    // target to offer.
    intent.setPackage("com.facebook.katana")
    startActivity(Intent.createChooser(intent, "send"))
}

fun Context.shareVideo(
    file: File
) {
    val authority = "$packageName.provider"
    val uriForFile = FileProvider.getUriForFile(this, authority, file)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "application/octet-stream"
    intent.setDataAndType(uriForFile, "video/*")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
    startActivity(Intent.createChooser(intent, "send"))

}

/**
 * Each unit is 1024 of the one below. For example, 500 gives "500 Bytes", 1536 gives "1.50 KB" and
 * 1048576 gives "1.00 MB". Negative sizes fall into the Bytes branch. String.format uses the
 * default locale, so the decimal separator can be a comma.
 */
fun formatFileSize(size: Long): String {
    val speed_KB = size / 1024.0
    val speed_MB = speed_KB / 1024.0
    val speed_GB = speed_MB / 1024.0
    val speed_TB = speed_GB / 1024.0
    return if (size < 1024) {
        size.toString() + " Bytes"
    } else if (size >= 1024 && size < 1024 * 1024) {
        String.format("%.2f", speed_KB) + " KB"
    } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024.toLong()) {
        String.format("%.2f", speed_MB) + " MB"
    } else if (size >= 1024 * 1024 * 1024.toLong() && size < 1024 * 1024 * 1024 * 1024.toLong()) {
        String.format("%.2f", speed_GB) + " GB"
    } else if (size >= 1024 * 1024 * 1024 * 1024.toLong()) {
        String.format("%.2f", speed_TB) + " TB"
    } else {
        ""
    }
}

fun Context.copyFbPostLink(
    url: String
) {
    try {
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip =
            ClipData.newPlainText("text label", url)
        // The link is copied even when it is blank. A blank link only suppresses the Snackbar.
        clipboard!!.setPrimaryClip(clip)
        if (url.trim() != "") {
            // The cast to MainActivity throws ClassCastException for any other receiver. The catch
            // swallows it after the clipboard has already been set.
            Snackbar.make(
                (this as MainActivity).findViewById<View>(
                    R.id.download_layout
                ),
                "Link Copied", Snackbar.LENGTH_LONG
            ).show()
        }
    } catch (ignored: Exception) {
    }
}


fun String.isLinkValid(): Boolean {
    return if (this.trim() == "" || this.trim() == "null"
        || this.length <= 25
    ) {
        false
    } else {
        (this.substring(
            0,
            25
        ).equals("https://www.facebook.com/")
                || this.substring(
            0,
            16
        ).equals("https://fb.watch")
                || this.substring(
            0,
            22
        ).equals("https://m.facebook.com"))
    }
}
// FaceBook Interstitial


fun Activity.loadFaceBookInterstitial(
    ad_id: String,
    loaded: (InterstitialAd) -> Unit,
    failed: () -> Unit,
    closed: () -> Unit
) {
    // The listener is attached through the load config below. loaded gets this same
    // interstitialAd1 instance rather than the Ad passed to the callback.
    val interstitialAd1 =
        InterstitialAd(this, ad_id)
    val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {

        }

        // Only dismissal of a shown ad triggers closed. Display, click and impression events are
        // ignored.
        override fun onInterstitialDismissed(ad: Ad) {
            closed.invoke()
        }

        override fun onError(ad: Ad, adError: AdError) {
            // The empty varargs array satisfies Timber's format-argument parameter. The message is
            // logged as given.
            Timber.d("loadFaceBookInterstitial failed : $adError", *arrayOfNulls<Any>(0))
            failed.invoke()
        }

        override fun onAdLoaded(ad: Ad) {
            Timber.d("loadFaceBookInterstitial loaded: $ad", *arrayOfNulls<Any>(0))
            loaded(interstitialAd1)

        }

        override fun onAdClicked(ad: Ad) {}
        override fun onLoggingImpression(ad: Ad) {
        }
    }
    interstitialAd1.loadAd(
        interstitialAd1
            .buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
    )
}
