package com.example.facbookvideodownloader.ui.homedashboard

import androidx.fragment.app.Fragment
import app.ui.main.MainViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Resolves the view model scoped to the owner given by
 * the store owner provider.
 */

class ViewModelResolver(
  private val fragment: Fragment,
  qualifier: Qualifier?,
  private val storeOwnerProvider: () -> ViewModelStoreOwner,
  parameters: (() -> Any?)?
) : () -> MainViewModel {
  /**
   * The owner comes from the provider, so scope follows it. The qualifier and parameters are not
   * forwarded; null is passed instead.
   */
  override fun invoke(): MainViewModel {
    return fragment.getViewModel<MainViewModel>(ownerProducer = storeOwnerProvider)
  }
}
