package app.ads.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Set on the AdMob media view: an image added to it keeps its aspect ratio and fills the view.
 */
class MediaHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
