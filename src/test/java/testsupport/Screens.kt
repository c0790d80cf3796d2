/*
 * Walks a view tree to collect its visible texts, prints them and renders the view into a PNG
 * under target/screens. It also drives the Robolectric main looper while polling a test condition.
 */
package testsupport

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Prints a screen's visible texts and writes its PNG screenshot under target/screens. */
object Screens {
    /**
     * Depth-first, with a view's own text before its children's. A view that is not VISIBLE hides
     * its whole subtree, and blank texts are skipped.
     */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    fun show(name: String, root: View) {
        println("== $name: " + texts(root).joinToString(" | "))
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects zero dimensions,
        // so only the texts are printed then.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.path}")
    }

    fun show(name: String, activity: Activity) = show(name, activity.window.decorView)

    /** Runs the main looper (its clock too) until the condition holds, giving other threads real time. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper clock by 100 ms, so delayed posts become due as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition()
    }
}
