/*
 * Counts down the splash screen while an interstitial ad may become ready. Each tick records the
 * remaining time, then tries the Facebook ad before the AdMob one. Showing either ad makes the
 * timer post a DelayedAdvance one second later, and when the countdown ends, onFinish navigates to
 * the dashboard directly. Both ad paths are skipped while the view model's repository is marked
 * initialized.
 */
package app.splash;

import android.os.CountDownTimer;
import android.os.Handler;

import app.repository.AdRepository;
import app.ui.main.MainViewModel;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;
import com.facebook.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTimer extends CountDownTimer {
    public final SplashFragment fragment;

    public SplashTimer(SplashFragment fragment, long checkIntervalMs, long totalDurationMs, long checkDelayMs) {
        // The total length is totalDurationMs, with a tick every checkDelayMs. For example, 5000
        // and 1000 give roughly one tick per second for five seconds.
        super(totalDurationMs, checkDelayMs);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        SplashFragment.navigateToDashboard(fragment);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Boolean isFacebookLoaded;
        Handler FacebookAdDelay;
        Handler adMobDelay;
        fragment.delayMillis = millisUntilFinished;

        if (fragment.facebookInterstitial != null) {
            isFacebookLoaded = fragment.facebookInterstitial.isAdLoaded();
            if (isFacebookLoaded == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (isFacebookLoaded) {
                // A loaded Facebook ad is skipped when initialized is true, and control falls
                // through to the AdMob checks.
                if (!fragment.getSplashViewModel().repository.initialized) {
                    InterstitialAd interstitialAd = fragment.facebookInterstitial;
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                    FacebookAdDelay = new Handler();
                    adMobDelay = FacebookAdDelay;
                    adMobDelay.postDelayed(new DelayedAdvance(0, this), 1000L);
                    return;
                }
            }
        }
        // Without an AdMob ad, this tick ends with nothing shown.
        if (fragment.adMobInterstitial == null) {
            return;
        }
        Boolean isInitialized = null;
        MainViewModel viewModel = fragment.getSplashViewModel();
        if (viewModel != null) {
            AdRepository repository = viewModel.repository;
            if (repository != null) {
                isInitialized = repository.initialized;
            }
        }
        if (isInitialized) {
            return;
        }
        com.google.android.gms.ads.interstitial.InterstitialAd interstitial = fragment.adMobInterstitial;
        if (interstitial != null) {
            interstitial.show(fragment.requireActivity());
        }
        FacebookAdDelay = new Handler();
        adMobDelay = FacebookAdDelay;
        adMobDelay.postDelayed(new DelayedAdvance(1, this), 1000L);
    }
}
