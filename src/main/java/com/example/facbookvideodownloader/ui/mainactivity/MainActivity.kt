package com.example.facbookvideodownloader.ui.mainactivity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * The single activity. Its layout holds the navigation host (main_navigation_graph), which starts
 * at the splash screen and then moves to HomeDashboard.
 */

class MainActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
  }
}
