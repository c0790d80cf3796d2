/*
 * Runs the home screen fragment: onViewCreated wires a tabbed pager, the drawer and toolbar click
 * actions and two dialogs, while onCreate registers the back handler and the open-player ad
 * observer. Views are fetched through findCachedView, whose map is emptied in onDestroyView. A
 * link goes from downloadVideo into a coroutine on the activity-scoped MainViewModel, and the
 * resultLiveData observer either reports a failed parse or stores the result and opens
 * QualitySheet. Ad settings from the repository pick an AdMob or Facebook interstitial path, and
 * showOpenPlayerAd shows whichever ad is ready before DelayedPlayerOpener opens the player.
 */
package com.example.facbookvideodownloader.ui.homedashboard

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import app.model.VideoInfo
import app.home.ClipboardLinkReader
import app.home.HomeAppOpenSetter
import app.home.HomeDelayedVideoInit
import app.home.HomeDelayedVideoSecondInit
import app.home.HomeInterstitialSetter
import app.home.HomeLinkHandler
import app.home.HomePagerAdapter
import app.home.HomeStepThreeAction
import app.home.HomeStepTwoAction
import app.download.quality.QualitySheet
import app.ui.main.MainViewModel
import app.ui.main.ParseLinkCoroutine
import app.video.downloader.utils.ExitCancelListener
import app.video.downloader.utils.ExitConfirmListener
import app.video.downloader.utils.RatingChangeListener
import app.video.downloader.utils.ViewTreeLayoutListener
import app.ads.nativead.copyFbPostLink
import app.ads.nativead.loadAdmobInterstitial
import app.ads.nativead.loadFaceBookInterstitial

import com.bumptech.glide.Glide
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.example.facbookvideodownloader.utils.RemoteAdDetails
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.HashMap

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Home screen of the app — hosts the drawer layout, the
 * tabs (Download link / Browser / Downloads), the drawer and
 * toolbar actions (help, disclaimer, share, privacy, more apps,
 * open Facebook) and the clipboard link check.
 * Handles the interstitial flow before the video player opens.
 */

class HomeDashboard : Fragment() {
  
  companion object {
    val DEFAULT_POSITION = 0
    
    /**
     * Starts loading the AdMob open-player interstitial on the host activity with callbacks bound
     * to this dashboard; the safe call skips everything, including the string lookup, when there
     * is no activity. The index is the ad priority that chose this path (0 or 2), passed on
     * unchanged.
     */
    @JvmStatic
    fun showAdmobInterstitialThenPlayer(
      dashboard: HomeDashboard,
      index: Int
    ) {
      dashboard.activity?.loadAdmobInterstitial(
        dashboard.getString(R.string.admob_interstitial_open_player),
        HomeAppOpenSetter(dashboard),
        HomeStepTwoAction(dashboard, index),
        HomeDelayedVideoInit(dashboard)
      )
    }
    
    /**
     * Facebook counterpart of the AdMob path, reached for priorities 1 and 3, and likewise skipped
     * entirely when the activity is null.
     */
    @JvmStatic
    fun showFacebookInterstitialThenPlayer(
      dashboard: HomeDashboard,
      index: Int
    ) {
      dashboard.activity?.loadFaceBookInterstitial(
        dashboard.getString(R.string.facebook_openplayer_intistitial),
        HomeInterstitialSetter(dashboard),
        HomeStepThreeAction(dashboard, index),
        HomeDelayedVideoSecondInit(dashboard)
      )
    }
    
    @JvmStatic
    fun openFragmentInPlayer(
      dashboard: HomeDashboard,
      index: Int,
      fragment: Fragment
    ) {
      // Makes the player container visible, then adds the fragment into the container whose id is
      // index (callers pass R.id.fl_videoplayer), with slide enter and exit animations and no pop
      // animations. Because the transaction goes on the back stack, popping the stack removes the
      // player again. Any exception, such as requireActivity failing after detach, is dropped, so
      // the call can end with nothing shown.
      try {
        (dashboard.findCachedView(R.id.fl_videoplayer) as FrameLayout?)
          ?.visibility = View.VISIBLE
        dashboard.requireActivity().run {
          supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
              R.anim.slideto_left, R.anim.slideto_right,
              0, 0
            )
            add(index, fragment)
            addToBackStack(null)
            commit()
          }
        }
      } catch (e: Exception) {
      }
    }
  }
  
  // Views looked up by id, cached until the view is destroyed
  private var viewCache: HashMap<Int, View>? = null
  
  /**
   * Exposed as a plain field so other classes can set it; showOpenPlayerAd treats any non-null
   * value as an AdMob ad ready to show.
   */
  @JvmField
  var adMobInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
  
  /**
   * Shown only when isAdLoaded reports true, and preferred over the AdMob ad when both exist.
   */
  @JvmField
  var facebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
  
  lateinit var pagerAdapter: HomePagerAdapter
  
  /**
   * Created in onViewCreated, shown when a parse starts and dismissed by the result observer.
   */
  var checkUrlDialog: Dialog? = null
  
  /**
   * Created in onViewCreated and shown by the back handler while the user has not yet rated.
   */
  var exitRateDialog: Dialog? = null
  
  var clipboardManager: ClipboardManager? = null
  
  /**
   * True from the moment downloadVideo launches a parse until the next result reaches the
   * observer.
   */
  var firstLoad: Boolean = false
  
  /**
   * Resolved on first use through Koin with the host activity as owner, so the instance belongs to
   * the activity and outlives this fragment's views. It must not be read before the fragment is
   * attached, because the owner provider casts activity.
   */
  private val viewModel: MainViewModel by lazy(
    ViewModelResolver(this, null, ActivityStoreOwnerProvider(this), null)
  )
  
  /**
   * Does nothing unless write-storage permission is granted. Otherwise it shows the progress
   * dialog, marks the parse as fresh and launches ParseLinkCoroutine on the IO dispatcher in the
   * view model's scope; the result comes back through resultLiveData.
   */
  fun downloadVideo(url: String) {
    if (ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      checkUrlDialog?.show()
      firstLoad = true
      getHomeViewModel().run {
        viewModelScope.launch(Dispatchers.IO, block = ParseLinkCoroutine(this, url))
      }
      context?.copyFbPostLink("")
      (requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as
        (ConnectivityManager?))!!.let {
        // Connectivity is checked only after the parse has been launched, so a missing connection
        // produces a toast but does not stop the request.
        val activeNetworkInfo = it.activeNetworkInfo
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected))
          Toast.makeText(
            requireActivity(),
            "Check your Internet Connection..!!",
            Toast.LENGTH_SHORT
          ).show()
      }
    }
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val backPressedCallback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        val drawer = findCachedView(R.id.home_layout) as
          DrawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
          (findCachedView(R.id.home_layout) as
            DrawerLayout).closeDrawer(GravityCompat.START)
        } else if (getHomeViewModel().repository.preferences
            .sharedPreferences.getBoolean("israted", false)
        ) {
          requireActivity().finish()
        } else {
          // The rating listener stores israted as true, so after a rating every later back press
          // takes the finish branch instead of showing this dialog again.
          activity?.let { hostActivity ->
            val dialog1 = exitRateDialog!!
            // Exit dialog that also asks for a rating
            dialog1.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog1.window?.setLayout(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
            )
            val ratingImage = dialog1.findViewById<AppCompatImageView>(R.id.raimg)
            Glide.with(hostActivity).load(R.drawable.ic_rating_img).into(ratingImage)
            dialog1.show()
            dialog1.findViewById<TextView>(R.id.dialod_exit)
              .setOnClickListener(ExitConfirmListener(hostActivity, dialog1))
            dialog1.findViewById<TextView>(R.id.dialod_cancel)
              .setOnClickListener(ExitCancelListener(dialog1))
            dialog1.findViewById<RatingBar>(R.id.rating_bar)
              .setOnRatingBarChangeListener(
                RatingChangeListener(hostActivity, {
                  getHomeViewModel().repository.preferences
                    .sharedPreferences.edit().putBoolean("israted", true).apply()
                }, dialog1)
              )
          }
        }
      }
    }
    
    // Registering with this fragment as lifecycle owner keeps the callback enabled only while the
    // fragment is started and removes it when the fragment is destroyed; registration failures are
    // ignored.
    try {
      activity?.onBackPressedDispatcher?.addCallback(
        this, backPressedCallback
      )
    } catch (e: Exception) {
    }
    
    // Only settings with show set act. Priorities 3 and 1 take the Facebook path, 2 and 0 the
    // AdMob path, and any other value does nothing; for example, priority 2 calls
    // showAdmobInterstitialThenPlayer with index 2.
    getHomeViewModel().repository.openPlayerAd.observe(
      this, Observer<RemoteAdDetails> {
        it.takeIf { it.show }?.run {
          when (priority) {
            3 -> showFacebookInterstitialThenPlayer(this@HomeDashboard, 3)
            2 -> showAdmobInterstitialThenPlayer(this@HomeDashboard, 2)
            1 -> showFacebookInterstitialThenPlayer(this@HomeDashboard, 1)
            0 -> showAdmobInterstitialThenPlayer(this@HomeDashboard, 0)
          }
        }
      }
    )
  }
  
  /**
   * Creates the map on the first call, then returns a cached view or looks the id up in the
   * current view and caches a non-null hit. It returns null before onCreateView or after the view
   * is gone, and misses are not cached, so the next call retries them.
   */
  fun findCachedView(id: Int): View? {
    val localCache = viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }
    return localCache[id] ?: (view?.findViewById<View>(id)?.also { localCache[id] = it })
  }
  
  /**
   * Clearing the cache stops ids from resolving to views of the destroyed hierarchy once the view
   * is recreated.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    viewCache?.clear()
  }
  
  override fun onResume() {
    Log.e("showInstructionDialog", "onResume ")
    // Each resume attaches another global-layout listener to the drawer that runs
    // ClipboardLinkReader with HomeLinkHandler, and requestLayout forces a layout pass so the
    // listener fires even if nothing else changed. A missing drawer view throws and is only
    // logged.
    val tabSelectionAction = HomeLinkHandler(this)
    try {
      println("bc: called on ")
      println("bc: bdbdbdbd")
      (findCachedView(R.id.home_layout) as DrawerLayout).let {
        ClipboardLinkReader(this, tabSelectionAction).let { reader ->
          val viewListener = ViewTreeLayoutListener(reader, it)
          it.viewTreeObserver.addOnGlobalLayoutListener(
            viewListener
          )
        }
      }
      (findCachedView(R.id.home_layout) as DrawerLayout?)?.requestLayout()
    } catch (io: Exception) {
      io.printStackTrace()
    }
    super.onResume()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    activity?.window?.statusBarColor = this.resources.getColor(R.color
      .purple_500)
    activity?.window?.clearFlags(WindowManager.LayoutParams
      .FLAG_FULLSCREEN)
    activity?.window?.addFlags(WindowManager.LayoutParams
      .FLAG_FORCE_NOT_FULLSCREEN)
    // Swiping is disabled, so pages change only through the tabs, and the offscreen limit of 2
    // keeps up to two pages on each side built, so switching tabs does not recreate them.
    pagerAdapter = HomePagerAdapter(this)
    (findCachedView(R.id.viewpager) as ViewPager2?)?.adapter =
      pagerAdapter
    (findCachedView(R.id.viewpager) as ViewPager2?)?.offscreenPageLimit =
      2
    (findCachedView(R.id.viewpager) as ViewPager2?)?.isUserInputEnabled =
      false
    context?.run {
      exitRateDialog = Dialog(this)
      exitRateDialog?.also {
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content is set.
        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        it.setCancelable(true)
        it.setContentView(R.layout.exit_rate_us_dialog_layout)
      }
    }
    
    // The mediator creates one tab per adapter page and EmptyTabConfigurator leaves them blank, so
    // the labels are set right after attach. The non-null assertions require the adapter to
    // provide at least three pages.
    TabLayoutMediator(
      (findCachedView(R.id.simpleTabLayout)) as (TabLayout),
      (findCachedView(R.id.viewpager)) as (ViewPager2),
      EmptyTabConfigurator
    ).attach()
    (findCachedView(R.id.simpleTabLayout) as TabLayout).run {
      getTabAt(0)!!.text = "Download link"
      getTabAt(1)!!.text = "Browser"
      getTabAt(2)!!.text = "Downloads"
    }
    context?.run {
      checkUrlDialog = Dialog(this)
      checkUrlDialog?.also {
        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        it.setCancelable(true)
        it.setContentView(R.layout.check_url_dialog_layout)
      }
    }
    (findCachedView(R.id.menu_icon) as
      ImageView?)?.setOnClickListener(HomeDashboardActionListener(2, this))
    (findCachedView(R.id.share_layout) as
      LinearLayout?)?.setOnClickListener(HomeDashboardActionListener(3, this))
    (findCachedView(R.id.privacy_layout) as
      LinearLayout?)?.setOnClickListener(HomeDashboardActionListener(4, this))
    (findCachedView(R.id.more_layout) as
      LinearLayout?)?.setOnClickListener(HomeDashboardActionListener(5, this))
    (findCachedView(R.id.viewpager) as ViewPager2?)?.registerOnPageChangeCallback(EmptyPageChangeListener())
    // Tied to viewLifecycleOwner, so the observer stops with the view and is attached again on
    // each onViewCreated, at which point LiveData delivers its latest value once more.
    getHomeViewModel().resultLiveData.observe(viewLifecycleOwner, Observer<VideoInfo>
    {
      Log.e("showInstructionDialog", "observer " + it)
      if ( it.sdUrl != null && it.sdUrl != "")   {
      }
      // Both values null is treated as a failed parse. The "Private Link" toast appears only for
      // the parse that downloadVideo started (firstLoad), not for a value replayed later.
      if (it.hdUrl == null && it.sdUrl == null) {
        checkUrlDialog?.dismiss()
        if (firstLoad) {
          Toast.makeText(context, "Private Link", Toast.LENGTH_SHORT).show()
          checkUrlDialog?.dismiss()
        }
        firstLoad = false
      } else {
        firstLoad = false
        checkUrlDialog?.dismiss()
        System.currentTimeMillis().toString()
        // The result is stored on the shared view model before the sheet opens. The sheet goes
        // through MainActivity's fragment manager, and a failed cast or show is ignored, leaving
        // no sheet.
        getHomeViewModel().result = it
        try {
          QualitySheet().show(
            (context as MainActivity).supportFragmentManager,
            "DownloadBottomSheet"
          )
        }catch (e:Exception){

        }
      }
    })
    (findCachedView(R.id.facebook_icon) as
      ImageView).setOnClickListener(HomeDashboardActionListener(6, this))
    (findCachedView(R.id.help_icon) as ImageView?)?.setOnClickListener(HomeDashboardActionListener(0, this))
    (findCachedView(R.id.disclaimer_layout) as LinearLayout?)?.setOnClickListener(HomeDashboardActionListener(1, this))
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated without attaching, because the fragment manager adds the returned view to the
    // container itself.
    return inflater.inflate(
      R.layout.home_dashboard_layout,
      container,
      false
    )
  }
  
  fun getHomeViewModel(): MainViewModel {
    return (viewModel)
  }
  
  /**
   * Prefers a loaded Facebook ad, then any non-null AdMob ad, else shows no ad. In all three cases
   * DelayedPlayerOpener opens VideoPlayerFragment in fl_videoplayer one second later on the
   * current thread's looper; its argument 0, 1 or 2 only records which branch ran, and every value
   * opens the player.
   */
  fun showOpenPlayerAd() {
    Log.e("aCTIVITY", "checkOpenPlayerLoaded")
    if (facebookInterstitialAd?.isAdLoaded == true) {
      facebookInterstitialAd?.show()
      Handler().postDelayed(
        DelayedPlayerOpener(0, this),
        1000
      )
    } else if (adMobInterstitialAd != null) {
      adMobInterstitialAd?.show(requireActivity())
      Handler().postDelayed(
        DelayedPlayerOpener(1, this),
        1000
      )
    } else Handler().postDelayed(
      DelayedPlayerOpener(2, this),
      1000
    )
  }
  
  /**
   * Holds a link waiting for the permission callback below, and is cleared once handed to
   * downloadVideo.
   */
  var urlInput = ""
  val permissionListener = object : c.f.a.b {
    override fun b(permissionsNeeded: List<String?>) {
    }
    
    override fun a() {
      // Acts only when the trimmed input is non-empty. downloadVideo receives urlInput itself, and
      // resetting it to an empty string makes any later callback a no-op until a new link is
      // stored.
      urlInput.trim().takeIf { it != "" }?.also {
        downloadVideo(urlInput)
        context?.copyFbPostLink("")
        urlInput = ""
      }
    }
  }
}
