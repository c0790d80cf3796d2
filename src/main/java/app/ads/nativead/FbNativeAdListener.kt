/*
 * Renders a Facebook Audience Network native ad into the host view held by a NativeAdLoader once
 * the SDK reports it loaded. The listener reads and writes the holder's shared fields (fbNativeAd,
 * hostView, fbNativeLayout, nativeLayout), so the holder must have set fbNativeAd and hostView
 * before the load completes. On load, it inflates layoutRes into the NativeAdLayout container,
 * fills it from the ad's metadata, and registers views for interaction. On error it clears the
 * holder's admobAd and falls back to AdMob only on attempt 3.
 */
package app.ads.nativead

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

class FbNativeAdListener(val holder: NativeAdLoader, val attempt:Int, val layoutRes:Int) : NativeAdListener {
    override fun onAdLoaded(ad: Ad) {

        Log.e("facebook_ads", "fb OnLoaded")

        // The identity check drops callbacks for any ad that is no longer the holder's current
        // one, so a late load cannot overwrite a newer ad.
        if (holder.fbNativeAd != null && holder.fbNativeAd === ad) {
            // Unregister last ad
            holder.fbNativeAd!!.unregisterView()

            // Add the Ad view into the ad container.
            holder.fbNativeLayout = holder.hostView?.findViewById<NativeAdLayout>(R.id.facebook_native_container)
            val inflater = LayoutInflater.from(holder.hostView?.context)
            // Inflate the Ad view.
            holder.nativeLayout = inflater.inflate(
                layoutRes,
                holder.fbNativeLayout,
                false
            ) as ConstraintLayout
            // Inflated with attachToRoot false so the cast gets the inflated ConstraintLayout
            // rather than the container, then attached here in place of an earlier ad's layout.
            holder.fbNativeLayout?.removeAllViews()
            holder.fbNativeLayout?.addView(holder.nativeLayout)

            // Add the AdChoices icon
            val ctaContainer: LinearLayout = holder.nativeLayout!!.findViewById(R.id.media_ad_choices_container1)
                ?: throw NullPointerException()
            val adOptionsView = AdOptionsView(holder.hostView?.context, holder.fbNativeAd, holder.fbNativeLayout)
            // Clearing first keeps repeated loads from stacking several AdChoices icons in the
            // container.
            ctaContainer.removeAllViews()
            ctaContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon = holder.nativeLayout!!.findViewById<MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = holder.nativeLayout!!.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = holder.nativeLayout!!.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = holder.nativeLayout!!.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = holder.nativeLayout!!.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = holder.nativeLayout!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = holder.nativeLayout!!.findViewById<Button>(R.id.native_ad_call_to_action)

            // Setting the Text.
            nativeAdTitle.text = holder.fbNativeAd!!.advertiserName
            nativeAdBody?.text = holder.fbNativeAd!!.adBodyText
            nativeAdSocialContext?.text = holder.fbNativeAd!!.adSocialContext
            // INVISIBLE keeps the button's space in the layout, so the rest of the layout does not
            // shift when an ad has no call to action.
            nativeAdCallToAction?.visibility = if (holder.fbNativeAd!!.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction?.text = holder.fbNativeAd!!.adCallToAction
            sponsoredLabel?.text = holder.fbNativeAd!!.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            // The call-to-action, icon and body views must exist in layoutRes or these lines
            // throw; social context and sponsored label are applied only if present.
            clickableViews.add(nativeAdCallToAction ?: throw NullPointerException())
            clickableViews.add(nativeAdIcon ?: throw NullPointerException())
            clickableViews.add(nativeAdBody ?: throw NullPointerException())

            // Register the clickable views to listen for clicks.
            holder.fbNativeAd!!.registerViewForInteraction(holder.nativeLayout, nativeAdMedia, nativeAdIcon, clickableViews)
            // Both the ad container and the host are shown only after registration succeeds.
            holder.fbNativeLayout?.visibility = View.VISIBLE
            holder.hostView?.visibility = View.VISIBLE

        }
    }
    override fun onError(ad: Ad?, adError: AdError?) {

        holder.admobAd=null
        Log.e("facebook_ads", "fb OnError ${adError?.errorMessage}")
        // Only attempt 3 falls back to AdMob, passing the attempt count along; any other attempt
        // only logs the error.
        if (attempt == 3) holder.loadAdMobNative(attempt)
    }
    override fun onAdClicked(ad: Ad) {}
    override fun onLoggingImpression(ad: Ad) {}

    override fun onMediaDownloaded(ad: Ad) {

    }
}
