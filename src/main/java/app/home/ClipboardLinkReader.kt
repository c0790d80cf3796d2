/*
 * Reads the first clipboard item as text and passes it to the callback, which gets null whenever
 * the service, clip or item cannot be read; the clipboard manager is cached on the dashboard
 * across runs.
 */
package app.home

import android.content.ClipboardManager
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard

class ClipboardLinkReader(val dashboard: HomeDashboard,
                          val callback:(String?)->Unit):Runnable{
    override fun run() {
        println("bc: yes zzzzzz")
        var str:String?=null
        try {
            // lazily obtain the clipboard service, dropping it if that fails
            try {
                if(dashboard.clipboardManager==null){
                    dashboard.clipboardManager=dashboard.requireContext()
                        .getSystemService("clipboard") as ClipboardManager
                }
            }catch (ex:java.lang.Exception){
                ex.printStackTrace()
                // Left null, the !! below throws and the outer catch yields a null result.
                dashboard.clipboardManager=null
            }
            str=dashboard.clipboardManager!!.primaryClip!!.getItemAt(0)
                .coerceToText(dashboard.requireContext()).toString()

        }catch (ex:java.lang.Exception){
            ex.printStackTrace()
            println("bc: yes getDownloadLinkIfAnyFromClipBoard error and is $ex")
        }
        println("bc: str is $str")
        callback(str)
    }
}
