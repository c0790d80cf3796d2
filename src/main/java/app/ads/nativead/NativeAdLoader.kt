/*
 * Loads one native ad into a host view, from AdMob or from Facebook Audience Network, choosing the
 * network by a priority code and the branch by an ad mode. loadWithPriority stores the mode,
 * layout resource and fallback layout, then sends priorities 0 and 2 through loadNativeAd to the
 * AdMob request and priorities 1 and 3 to loadFacebookAd. A loaded AdMob ad is bound to views on
 * the main thread by AdMobLoadListener. A failed AdMob load at priority 2 falls back to Facebook.
 * Facebook banners are inflated into a container, and fbBannerAd is shared between the request and
 * its listener so that stale results are dropped.
 */
package app.ads.nativead

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import c.e.b.b.e.a.aq
import c.e.b.b.e.a.`as`
import c.e.b.b.e.a.b90
import c.e.b.b.e.a.cr
import c.e.b.b.e.a.e90
import c.e.b.b.e.a.iq
import c.e.b.b.e.a.iu
import c.e.b.b.e.a.jr
import c.e.b.b.e.a.ju
import c.e.b.b.e.a.sx
import c.e.b.b.e.a.tt
import c.e.b.b.e.a.ut
import c.e.b.b.e.a.vu
import c.e.b.b.e.a.y50

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAdView


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import android.os.RemoteException

import java.util.Objects

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import timber.log.Timber

/**
 * Keeps the per-ad state for one host view. The constructor strings become the AdMob unit ID and
 * the Facebook placement ID used by every later request.
 */
class NativeAdLoader(
    view: View,
    adMob:String,
    facebookNative:String
) {

    /**
     * Root of every findViewById lookup and source of the Context given to both SDKs. When it is
     * null, every lookup yields null and nothing is bound.
     */
    var hostView: View? = view
    /**
     * Read only in log tags for loads and clicks, and it stays empty unless a caller assigns it.
     */
    var placementName: String = ""

    /**
     * Selects the branch inside loadNativeAd and loadFacebookAd, and loadWithPriority overwrites
     * it on each call.
     */
    var adMode = 0
    var admobUnitId: String = adMob
    var facebookPlacementId: String = facebookNative
    var layoutRes = R.layout.facebook_native_layout

    /**
     * Holds the last ad received by AdMobLoadListener, which calls a() on the previous ad before
     * replacing it.
     */
    var admobAd: c.e.b.b.a.b0.b? = null
    var adMobView: NativeAdView? = null
    var headlineText: TextView? = null
    var bodyText: TextView? = null
    var ctaButton: Button? = null
    var iconView: ImageView? = null
    var mediaView: com.google.android.gms.ads.nativead.MediaView? = null

    /**
     * Created once in adMode 2, and while it is non-null further Facebook native requests in that
     * mode are skipped.
     */
    var fbNativeAd: com.facebook.ads.NativeAd? = null
    /**
     * The most recent banner request. The banner listener compares each incoming ad to it by
     * identity.
     */
    var fbBannerAd: NativeBannerAd? = null
    var fbNativeLayout: NativeAdLayout? = null
    var fbAdContainer: NativeAdLayout? = null
    var nativeLayout: ConstraintLayout? = null
    var bannerLayout: ConstraintLayout? = null
    var fallbackLayout: ConstraintLayout? = null


    /**
     * Stores mode and layout before dispatching so that the async callbacks see them. For example,
     * priority 2 with mode 1 runs loadAdMobNative(2). On failure that calls loadFacebookAd(2,
     * layoutRes, layout), which in mode 1 loads a banner. Priorities outside 0 to 3 start no load.
     */
    internal fun loadWithPriority(
        priority: Int,
        mode: Int,
        layoutRes: Int,
        layout: ConstraintLayout? = null,
    ) {
        adMode = mode
        // Qualified with this@ because the parameter shadows the property of the same name.
        this@NativeAdLoader.layoutRes = layoutRes
        // Set on every call from layout; the AdMob failure handler retries only while it is
        // non-null.
        fallbackLayout = layout

        Log.e("test_ads","Priority $priority")

        when (priority) {
            0 -> {
                Log.e("test_ads", "when 0")
                loadNativeAd(0)
            }
            1 -> {
                Log.e("test_ads", "when 1")
                loadFacebookAd(1, layoutRes, null)
            }
            2 -> {
                Log.e("test_ads", "when 2")
                loadNativeAd(2)
            }
            3 -> {
                Log.e("test_ads", "when 3")
                loadFacebookAd(3, layoutRes, null)
            }
        }
    }
    /**
     * Modes 0 and 1 load a banner, and mode 2 loads a full native ad at most once. The layoutRes
     * parameter only reaches the native listener, and fallback is read only in mode 0, where it
     * replaces fallbackLayout. Other modes start nothing.
     */
    internal fun loadFacebookAd(priority: Int, layoutRes: Int, fallback: ConstraintLayout?) {
        when (adMode) {
            1 -> loadFacebookBanner(priority)
            2 -> if (fbNativeAd == null) {
                fbNativeAd = com.facebook.ads.NativeAd(hostView?.context, facebookPlacementId)
                fbNativeAd?.loadAd(
                    fbNativeAd?.buildLoadAdConfig()
                        ?.withAdListener(FbNativeAdListener(this, priority, layoutRes))?.build()
                )
            }
            0 ->{
                fallbackLayout = fallback
                loadFacebookBanner(priority)
            }
        }
    }

    /**
     * Receives the loaded AdMob ad and copies its fields into views found under the loader's
     * hostView.
     */
    class AdMobLoadListener(val loader: NativeAdLoader) : c.e.b.b.a.b0.b.c_2 {
        override fun a(unifiedAd: c.e.b.b.a.b0.b) {
            Timber.tag("success_load_native").i( "Success to load "+ loader.placementName +" Ad")

            Log.e("test_ads","admob loaded")
            // Runs on the previously stored ad, because the new one is assigned only later. It is
            // skipped on the first load, while admobAd is still null.
            loader.admobAd?.a()

            // Bind the loaded ad to its views on the main thread
            GlobalScope.launch(Dispatchers.IO) {
                // The inner launch puts all view work on the main thread, and the outer IO launch
                // does nothing else.
                GlobalScope.launch(Dispatchers.Main) {
                    loader.admobAd = unifiedAd
                    // Views are looked up on every load, so adMob_NativeView and its ad_headline,
                    // ad_body, ad_action, ad_icon and ad_media children must exist. A missing id
                    // leaves that field null and its block is skipped.
                    loader.adMobView =
                        loader.hostView?.findViewById(R.id.adMob_NativeView)
                    loader.headlineText =
                        loader.adMobView?.findViewById(R.id.ad_headline)
                    loader.bodyText =
                        loader.adMobView?.findViewById(R.id.ad_body)
                    loader.ctaButton =
                        loader.adMobView?.findViewById(R.id.ad_action)
                    loader.iconView =
                        loader.adMobView?.findViewById(R.id.ad_icon)
                    loader.mediaView = loader.adMobView?.findViewById(R.id.ad_media)
                    // An empty d() leaves the headline view unregistered with the ad view.
                    if (unifiedAd.d().isNotEmpty()) {
                        loader.headlineText?.let {
                            it.text = unifiedAd.d()
                            loader.adMobView?.headlineView = loader.headlineText
                        }
                    }

                    loader.bodyText?.let {
                        it.text = unifiedAd.b()
                        loader.adMobView?.bodyView = loader.bodyText
                    }

                    // A null f() leaves the media view without content and unregistered.
                    if (unifiedAd.f() != null) {
                        loader.mediaView?.let {
                            it.setMediaContent(unifiedAd.f())
                            loader.adMobView?.mediaView = loader.mediaView
                            // setOnHierarchyChangeListener notifies MediaHierarchyChangeListener
                            // whenever children are added to or removed from the media view.
                            loader.adMobView?.mediaView?.setOnHierarchyChangeListener(
                                MediaHierarchyChangeListener()
                            )
                        }
                    }

                    if (unifiedAd.c().isNotEmpty()) {
                        loader.ctaButton?.let {
                            it.text = unifiedAd.c()
                            loader.adMobView?.callToActionView = loader.ctaButton
                            loader.ctaButton?.visibility = View.VISIBLE
                        }
                    }

                    if (unifiedAd.e() != null) {
                        loader.iconView?.let {
                            // The value from e() is cast to b90, and its b_3 field supplies the
                            // icon drawable.
                            it.setImageDrawable((unifiedAd.e() as b90?)?.b_3)
                            loader.adMobView?.iconView = loader.iconView
                            loader.iconView?.visibility = View.VISIBLE
                        }
                    }

                    loader.adMobView?.visibility = View.VISIBLE
                    loader.hostView?.visibility = View.VISIBLE

                    // setNativeAd comes after every asset view is assigned, so the ad view is
                    // given the complete set.
                    loader.adMobView?.setNativeAd(unifiedAd)
                }
            }
        }
    }

    /**
     * Builds and sends one AdMob native request for admobUnitId. Success arrives in
     * AdMobLoadListener and failure in the c callback. A RemoteException at any configuration step
     * is logged and building continues, so that step's setting is simply absent.
     */
    internal fun loadAdMobNative(priority: Int) {
        val videoOptionsBuilder = c.e.b.b.a.s.a()
        // Field a of the video options builder is set to false before the options are built. They
        // are wrapped into the native options below.
        videoOptionsBuilder.a = false
        val videoOptions = c.e.b.b.a.s(videoOptionsBuilder)
        val context = hostView?.context

        // Ad loader builder for the AdMob unit
        g.u.a.i(context, "context cannot be null")
        val clientApi = jr.f.b
        val adapterCreator = y50()
        Objects.requireNonNull(clientApi)
        // d(context, false) yields the builder that S0, c1 and U1 configure, cast to `as`.
        val builder = cr(clientApi, context, admobUnitId, adapterCreator).d(context, false) as `as`

        try {
            builder.S0(e90(AdMobLoadListener(this@NativeAdLoader)))
        } catch (e: RemoteException) {
            c.e.b.b.b.l.a.y3("Failed to add google native ad listener", e)
        }
        val adListener = object : c.e.b.b.a.c_2() {

            override fun c(adError: c.e.b.b.a.m_2) {
                // Handle the failure by logging and falling back to the saved layout
                Log.e("test_ads","admob failed $adError")
                // Only priority 2 has a fallback path, so a failure at priority 0 is just logged.
                if (priority==2){
                    fallbackLayout?.let { loadFacebookAd(2,layoutRes, it) }
                }
            }

            override fun e() {
            }

            // Logs the click with placementName as the location.
            override fun H() {
                Timber.tag("clicked_native").i("AdClicked at %s", placementName)
            }
        }

        try {
            builder.c1(aq(adListener))
        } catch (e: RemoteException) {
            c.e.b.b.b.l.a.y3("Failed to set AdListener.", e)
        }
        // Native ad options carrying the video options above
        try {
            // sx receives the video options built above, and its remaining arguments are fixed
            // literals.
            builder.U1(sx(4, false, -1, false, 0, vu(videoOptions), false, 0))
        } catch (e: RemoteException) {
            c.e.b.b.b.l.a.y3("Failed to specify native ad options", e)
        }
        // If b() throws, a loader built from iu(ju()) takes its place, so the load call below
        // still has an object to use.
        val adLoader: c.e.b.b.a.e = try {
            c.e.b.b.a.e(context, builder.b(), iq.a)
        } catch (e: RemoteException) {
            c.e.b.b.b.l.a.h3("Failed to build AdLoader.", e)
            c.e.b.b.a.e(context, iu(ju()), iq.a)
        }

        // Request with a registered test device
        val requestBuilder = tt()
        // The fixed entry is added to the builder's d list, so every request built here carries
        // it, whatever the device.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val adRequest = ut(requestBuilder)
        try {
            // Sends the request, and the outcome arrives asynchronously through AdMobLoadListener
            // or adListener.c.
            adLoader.c_4.a0(adLoader.a_4.a(adLoader.b, adRequest))
        } catch (e: RemoteException) {
            c.e.b.b.b.l.a.h3("Failed to load ad.", e)
        }
    }

    /**
     * Only modes 1 and 2 start a request, and both lead to the same AdMob load.
     */
    internal fun loadNativeAd(priority: Int) {
        when (adMode) {
            0 -> {

            }
            1 -> {
                loadAdMobNative(priority)
            }
            2 -> {
                loadAdMobNative(priority)
            }
        }
    }

    /**
     * Each call replaces fbBannerAd with a new NativeBannerAd, so callbacks from any earlier
     * request fail the identity check and are dropped.
     */
    internal fun loadFacebookBanner(priority: Int) {
        fbBannerAd = NativeBannerAd(hostView?.context, facebookPlacementId)
        fbBannerAd?.loadAd(
            fbBannerAd?.buildLoadAdConfig()
                ?.withAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad?) {
                    }

                    override fun onError(ad: Ad?, error: AdError?) {
                        // Cleared so that a later onAdLoaded from this request is ignored by the
                        // identity check; an error of a replaced request leaves the newer one.
                        if (fbBannerAd === ad) fbBannerAd = null
                        Log.e("facebook_ads_banner","fb OnError "+error?.errorMessage)
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // For example, two quick calls create ads A and then B. fbBannerAd is B,
                        // so A's onAdLoaded returns here and only B is shown.
                        if (fbBannerAd == null || fbBannerAd !== ad)
                            return
                        val ad = fbBannerAd ?: throw NullPointerException()

                        // Clears any view registration on this ad before it is registered with the
                        // new layout below.
                        ad.unregisterView()

                        // Looked up on every load, so facebook_native_container must exist under
                        // hostView or the banner is never attached.
                        fbAdContainer = (hostView?.findViewById(R.id.facebook_native_container))

                        // Inflated without attaching, then added explicitly in place of an
                        // earlier banner's layout.
                        bannerLayout = LayoutInflater.from(hostView?.context).inflate(R.layout.facebook_native_layout, fbAdContainer, false) as ConstraintLayout
                        fbAdContainer?.removeAllViews()
                        fbAdContainer?.addView(
                            bannerLayout
                        )

                        val txtViewTitle = bannerLayout?.findViewById<TextView>(R.id.native_ad_title)
                        val txtSocialContext = bannerLayout?.findViewById<TextView>(R.id.native_ad_social_context)
                        val txtSponsoredLabel = bannerLayout?.findViewById<TextView>(R.id.native_ad_sponsored_label)
                        // The icon MediaView is required for registration, and a layout without
                        // native_ad_icon throws here, as a missing title or button does below.
                        val adIcon = (bannerLayout?.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_icon)) ?: throw NullPointerException()
                        val btnCta = bannerLayout?.findViewById<Button>(R.id.native_ad_call_to_action)

                        btnCta?.text = ad.getAdCallToAction()
                        // INVISIBLE rather than GONE keeps the button's space, so the layout does
                        // not shift.
                        btnCta?.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                        txtViewTitle?.text = ad.getAdvertiserName()
                        txtSocialContext?.text = ad.getAdSocialContext()
                        txtSponsoredLabel?.text = ad.getSponsoredTranslation()

                        // We create a list of clickable views
                        val clickableViews: MutableList<View> = ArrayList()
                        clickableViews.add(
                            txtViewTitle
                                ?: throw NullPointerException()
                        )
                        clickableViews.add(
                            btnCta
                                ?: throw NullPointerException()
                        )

                        // Only the title and the button are clickable, and adIcon is passed as the
                        // icon view.
                        ad.registerViewForInteraction(
                            bannerLayout,
                            adIcon,
                            clickableViews
                        )

                        // The container is shown only after the views are registered, so an ad
                        // that throws earlier stays hidden.
                        fbAdContainer?.visibility = View.VISIBLE
                    }
                    override fun onLoggingImpression(ad: Ad?) {
                    }
                    override fun onAdClicked(ad: Ad?) {
                    }
                })?.build()
        )
    }

}
