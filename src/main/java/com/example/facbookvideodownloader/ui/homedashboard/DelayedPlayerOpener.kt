package com.example.facbookvideodownloader.ui.homedashboard

import app.player.ui.VideoPlayerFragment

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Opens the video player fragment; posted with a delay
 * after the open-player ad step.
 */

class DelayedPlayerOpener(
  private val repeat: Int,
  private val dashboard: Any
) : Runnable {
  override fun run() {
    when (repeat) {
      // All three codes open the same player; any other value does nothing.
      0, 1, 2 -> {
        HomeDashboard.openFragmentInPlayer(
          dashboard as HomeDashboard,
          R.id.fl_videoplayer, VideoPlayerFragment())
      }
    }
  }
}
