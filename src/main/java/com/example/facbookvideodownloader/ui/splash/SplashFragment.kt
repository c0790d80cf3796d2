package com.example.facbookvideodownloader.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ads.nativead.loadAdmobInterstitial
import app.ads.nativead.loadFaceBookInterstitial
import app.splash.SplashAdSetter
import app.splash.SplashInterstitialSetter
import app.splash.SplashProceedAction
import app.splash.SplashProceedSecondAction
import app.splash.SplashStepThreeAction
import app.splash.SplashStepTwoAction
import app.splash.SplashTimer
import app.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * First screen: loads the splash interstitial as the remote splashAd details say, while a
 * SplashTimer shows it once loaded and goes on to the dashboard when it runs out.
 */
class SplashFragment : Fragment() {

    companion object {
        /**
         * Navigates once: only while the fragment is added and the splash is the current
         * destination, so later calls (ad closed, delayed advance, timer end) do nothing.
         */
        @JvmStatic
        fun navigateToDashboard(fragment: SplashFragment) {
            if (!fragment.isAdded) return
            val navController = NavHostFragment.findNavController(fragment)
            if (navController.currentDestination?.id != R.id.splashFragment) return
            navController.navigate(R.id.action_splash_to_dashboard)
        }

        /** With step 2 a failed AdMob load falls back to Facebook (SplashStepTwoAction). */
        @JvmStatic
        fun loadAdMobInterstitial(fragment: SplashFragment, step: Int) {
            fragment.activity?.loadAdmobInterstitial(
                fragment.getString(R.string.admob_splash_interstitial),
                SplashAdSetter(fragment),
                SplashStepTwoAction(fragment, step),
                SplashProceedAction(fragment)
            )
        }

        /** With step 3 a failed Facebook load falls back to AdMob (SplashStepThreeAction). */
        @JvmStatic
        fun loadFacebookInterstitial(fragment: SplashFragment, step: Int) {
            fragment.activity?.loadFaceBookInterstitial(
                fragment.getString(R.string.fb_splash_interstitial),
                SplashInterstitialSetter(fragment),
                SplashStepThreeAction(fragment, step),
                SplashProceedSecondAction(fragment)
            )
        }
    }

    @JvmField
    var adMobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    @JvmField
    var facebookInterstitial: com.facebook.ads.InterstitialAd? = null

    /** Splash time left; SplashTimer updates it on every tick. */
    @JvmField
    var delayMillis: Long = 5000L

    private val viewModel: MainViewModel by activityViewModel()

    private var timer: SplashTimer? = null

    private var adRequested = false

    fun getSplashViewModel(): MainViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.splash_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Priorities 3 and 1 start with Facebook, 2 and 0 with AdMob; only 3 and 2 fall back to
        // the other network. One request per splash.
        getSplashViewModel().repository.splashAd.observe(viewLifecycleOwner) { details ->
            if (details?.show != true || adRequested) return@observe
            adRequested = true
            when (details.priority) {
                3 -> loadFacebookInterstitial(this, 3)
                2 -> loadAdMobInterstitial(this, 2)
                1 -> loadFacebookInterstitial(this, 1)
                0 -> loadAdMobInterstitial(this, 0)
            }
        }
        timer = SplashTimer(this, 1000L, delayMillis, 1000L).also { it.start() }
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }
}
