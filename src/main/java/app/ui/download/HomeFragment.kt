/*
 * Shows the link-entry screen, where the user pastes or types a post link and hands it to the home
 * dashboard. onViewCreated observes the activity-scoped MainViewModel's nativeAd data. When a
 * received RemoteAdDetails has show set, it passes the details, together with this fragment, to
 * g.u.a.O. The paste card and the download button share HomeClickListener and are told apart by
 * action 0 and 1. With storage write permission granted, the dashboard downloads the link at once;
 * otherwise the link is parked in the dashboard's urlInput and a permission request is built.
 */
package app.ui.download

import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.ui.main.MainViewModel
import app.ads.AdsFragment
import app.ads.AdsInitListener
import app.ads.nativead.copyFbPostLink
import app.ads.nativead.isLinkValid
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.example.facbookvideodownloader.utils.RemoteAdDetails
import com.google.android.material.snackbar.Snackbar
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.core.content.ContextCompat

class HomeFragment : Fragment() {

    /**
     * Resolved on first read from the activity's ViewModelStore through HomeOwnerProvider, so this
     * fragment uses the same MainViewModel instance as other fragments of that activity.
     */
    private val viewModel: MainViewModel by lazy(HomeViewModelProvider(this, null, HomeOwnerProvider(this), null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.download_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and doesn't pile up
        // when the view is recreated. Every emission is cast to RemoteAdDetails, so a null or
        // another type would throw.
        viewModel.repository.nativeAd.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(obj: Any?) {
                if ((obj as RemoteAdDetails).show) {
                    // The listener wraps this fragment in AdsFragment.Host and carries the same
                    // details object.
                    g.u.a.O(this@HomeFragment.requireContext(), AdsInitListener(AdsFragment.Host(this@HomeFragment), obj))
                }
            }
        })
        // Safe calls: if the layout lacks one of these ids, that view just gets no listener.
        view.findViewById<CardView>(R.id.paste_link)?.setOnClickListener(HomeClickListener(0, this))
        view.findViewById<Button>(R.id.download_link)?.setOnClickListener(HomeClickListener(1, this))
    }

    // Action 0 pastes the clipboard link, action 1 hands the typed link to the home dashboard
    private class HomeClickListener(
        private val action: Int,
        private val fragment: Any
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val home = fragment as HomeFragment
            // Action 1 is handled first and returns; action 0 skips ahead to the clipboard code;
            // any other value throws.
            if (action != 0) {
                if (action != 1) {
                    throw NullPointerException()
                }
                val mainActivity: MainActivity = home.context as MainActivity
                // The same assumptions as in the sheet apply: the context is MainActivity and the
                // NavHost's first child must be a HomeDashboard, otherwise nothing happens.
                val host = mainActivity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
                val fragment: Fragment = host.childFragmentManager.fragments[0]
                if (fragment is HomeDashboard) {
                    val dashboard: HomeDashboard = fragment
                    val inputEdit: EditText? = home.view?.findViewById(R.id.link_edit_text)
                    // If the EditText is missing, Kotlin's toString on the null text yields the
                    // string "null", and isLinkValid judges that string.
                    val link: String = inputEdit?.text.toString()
                    // An invalid link ends the click silently, with no message.
                    if (link.isLinkValid()) {
                        val dashboardEdit: EditText? = dashboard.view?.findViewById(R.id.link_edit_text)
                        // The link is copied into the dashboard's own field before the permission
                        // check, so it shows there in both branches.
                        dashboardEdit?.setText(link)
                        val context = dashboard.context
                        if (context != null) {
                            // 0 is PackageManager.PERMISSION_GRANTED. Only the write permission is
                            // checked, while the request below asks for both.
                            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                                dashboard.downloadVideo(link)
                                // The clipboard link is replaced with "" and urlInput is cleared,
                                // so no pending link is left for a later permission grant.
                                dashboard.context?.copyFbPostLink("")
                                dashboard.urlInput = ""
                            } else {
                                // Asks for both storage permissions with an explanatory message.
                                // a() is called only after every field is set.
                                // permissionListener downloads urlInput once the permissions are granted.
                                dashboard.urlInput = link
                                val builder = c.f.a.c_2.b(dashboard.context)
                                builder.a_4 = dashboard.permissionListener
                                builder.c_4 = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]"
                                builder.b = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                builder.a()
                            }
                        }
                    }
                }
                // Keeps action 1 from reaching the clipboard code below.
                return
            }
            val context = home.context
            val link: String?
            if (context != null) {
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE. Only the first clip item
                // is read, and a missing primary clip or an item with no text gives "".
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                val primaryClip = clipboard.primaryClip
                val item = primaryClip?.getItemAt(0)
                link = item?.coerceToText(context)?.toString() ?: ""
            } else {
                // A null context leaves link null, and the !! below then throws.
                link = null
            }
            // A non-empty link fills the input field and resets the clipboard link to "". An empty
            // one shows a Snackbar on download_layout instead, where duration 0 is
            // Snackbar.LENGTH_LONG.
            if (link!!.length > 0) {
                home.view!!.findViewById<EditText>(R.id.link_edit_text).setText(link)
                home.context?.copyFbPostLink("")
            } else {
                Snackbar.make(
                    home.view!!.findViewById<ConstraintLayout>(R.id.download_layout),
                    "No link found in clipboard to paste",
                    0
                ).show()
            }
        }
    }

    // The view model is shared with the hosting activity
    private class HomeOwnerProvider(
        private val fragment: Fragment
    ) : Function0<ViewModelStoreOwner> {
        /**
         * Invoked lazily by HomeViewModelProvider; the cast requires the fragment to be attached.
         */
        override fun invoke(): ViewModelStoreOwner = this.fragment.activity as ViewModelStoreOwner
    }

    private class HomeViewModelProvider(
        private val fragment: Fragment,
        qualifier: Qualifier?,
        private val ownerProducer: Function0<ViewModelStoreOwner>,
        parameters: Function0<*>?
    ) : Function0<MainViewModel> {
        /**
         * Koin resolves MainViewModel in the activity store supplied by ownerProducer.
         */
        override fun invoke(): MainViewModel =
            this.fragment.getViewModel<MainViewModel>(ownerProducer = this.ownerProducer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
