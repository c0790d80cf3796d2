/*
 * Writes a folder of HTML post pages, two video files and a thumbnail under target/site, then
 * starts one SiteServer over that folder and hands it to SiteHosts.pointAt. Callers must call
 * start() before requesting any of the links below. It is synchronized and caches the server, so
 * later calls return the same instance without rewriting any files. Tests compare against the
 * link, URL and size constants.
 */
package testsupport

import localsite.SiteHosts
import localsite.SiteServer
import java.io.File
import java.util.Base64

/**
 * The sample the runs and tests use: a folder of post pages and video files served by the local
 * SiteServer, with the site's hosts pointed at it.
 */
object SampleSite {
    const val POST_LINK = "https://www.facebook.com/sample/videos/1234567890/"
    const val PRIVATE_LINK = "https://www.facebook.com/sample/videos/private/"
    const val SD_URL = "https://video.xx.fbcdn.net/v/sample_sd.mp4"
    const val HD_URL = "https://video.xx.fbcdn.net/v/sample_hd.mp4"
    const val VIDEO_BYTES = 2_500_000
    private const val THUMBNAIL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="

    val root: File = File("target/site").absoluteFile
    private var server: SiteServer? = null

    /**
     * og:video always carries the SD URL. The script block with hd_src appears only when withHd is
     * true, so postPage(false) yields a page offering SD alone.
     */
    fun postPage(withHd: Boolean = true) =
        "<html><head>\n" +
            "<meta property=\"og:title\" content=\"Sample Author\" />\n" +
            "<meta property=\"og:description\" content=\"A sample clip\" />\n" +
            "<meta property=\"og:video\" content=\"$SD_URL\" />\n" +
            "<meta property=\"og:image\" content=\"https://scontent.xx.fbcdn.net/v/thumb.png\" />\n" +
            "</head><body><img class=\"_3chq\" src=\"https://scontent.xx.fbcdn.net/v/logo.png\" />\n" +
            (if (withHd) "<script>{hd_src:\"$HD_URL\",sd_src:\"$SD_URL\"}</script>\n" else "") +
            "</body></html>\n"

    /** Writes the sample folder (unless present) and starts the server once per JVM. */
    @Synchronized
    fun start(): SiteServer {
        // Returning here skips all file writing, so pages changed with page() after the first
        // start stay as they are.
        server?.let { return it }
        page("sample/videos/1234567890", postPage())
        page("sample/videos/private", "<html><head><meta property=\"og:title\" content=\"Private\" /></head></html>\n")
        val video = File(root, "v/sample_sd.mp4")
        // length() is 0 for a missing file, so the video is regenerated only when absent or not
        // exactly VIDEO_BYTES long. The HD file is then a byte-for-byte copy.
        if (video.length() != VIDEO_BYTES.toLong()) {
            video.parentFile.mkdirs()
            // Byte i holds i mod 251, e.g. byte 300 is 49.
            video.writeBytes(ByteArray(VIDEO_BYTES) { (it % 251).toByte() })
            video.copyTo(File(root, "v/sample_hd.mp4"), overwrite = true)
        }
        File(root, "v/thumb.png").writeBytes(Base64.getDecoder().decode(THUMBNAIL_PNG))
        return SiteServer(root).also {
            SiteHosts.pointAt(it)
            server = it
        }
    }

    /**
     * Each path becomes path/index.html, with parent folders created and any existing file
     * overwritten.
     */
    fun page(path: String, html: String) {
        File(root, "$path/index.html").apply { parentFile.mkdirs() }.writeText(html)
    }
}
