package com.example.facbookvideodownloader.utils

/**
 * Remote setting of one ad placement: whether to show it and the priority that picks the ad
 * network. With the defaults (also used by Gson for a missing field) the ad is not shown.
 */
data class RemoteAdDetails(
    val show: Boolean = false,
    val priority: Int = 0
)
