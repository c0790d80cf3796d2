/*
 * Lets the dashboard register a pager callback that reacts to nothing, since each of the three
 * overrides has an empty body and drops scroll, selection and scroll-state changes.
 */
package com.example.facbookvideodownloader.ui.homedashboard

import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2.OnPageChangeCallback that ignores every event
 */

class EmptyPageChangeListener : ViewPager2.OnPageChangeCallback() {
  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
  }
  
  override fun onPageSelected(position: Int) {}
  
  override fun onPageScrollStateChanged(position: Int) {}
}
