package com.example.facbookvideodownloader.utils

/**
 * Ad settings of the five placements, parsed by Gson from the remote config value. Every
 * property has a default, so Kotlin also generates a no-arg constructor, which Gson uses: a
 * placement missing from the JSON keeps its default details.
 */
data class RemoteAdSettings(
    val download_native: RemoteAdDetails = RemoteAdDetails(),
    val download_list_native: RemoteAdDetails = RemoteAdDetails(),
    val splash_interstitial: RemoteAdDetails = RemoteAdDetails(),
    val open_ad_interstitial: RemoteAdDetails = RemoteAdDetails(),
    val open_player_interstitial: RemoteAdDetails = RemoteAdDetails()
) {
    /**
     * For Java callers, which cannot call Kotlin's synthetic defaults constructor: the same
     * arguments (five details, a mask whose bit i takes the default for argument i, an unused
     * marker).
     */
    constructor(
        download_native: RemoteAdDetails?,
        download_list_native: RemoteAdDetails?,
        splash_interstitial: RemoteAdDetails?,
        open_ad_interstitial: RemoteAdDetails?,
        open_player_interstitial: RemoteAdDetails?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        if ((mask and 1) != 0) RemoteAdDetails() else download_native!!,
        if ((mask and 2) != 0) RemoteAdDetails() else download_list_native!!,
        if ((mask and 4) != 0) RemoteAdDetails() else splash_interstitial!!,
        if ((mask and 8) != 0) RemoteAdDetails() else open_ad_interstitial!!,
        if ((mask and 16) != 0) RemoteAdDetails() else open_player_interstitial!!
    )
}
