/*
 * Supplies the fragment's host activity as ViewModel store owner, so resolved view models share
 * the activity's lifetime; the cast fails when detached.
 */
package com.example.facbookvideodownloader.ui.homedashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityStoreOwnerProvider(
  private val fragment: Fragment
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return fragment.activity as
            ViewModelStoreOwner
  }
}
