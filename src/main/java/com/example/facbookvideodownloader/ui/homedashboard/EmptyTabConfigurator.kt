package com.example.facbookvideodownloader.ui.homedashboard

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab configuration that leaves the tabs unchanged
 */

object EmptyTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
  /**
   * Tab titles are set by HomeDashboard after attach, so nothing is configured here.
   */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}
