package com.velvatra.videodownloader

import androidx.annotation.DrawableRes

/**
 * A site offered in the download-type sheet: its label, icon and start page.
 */
data class DownloadType(
    val name: String,
    @DrawableRes val iconResId: Int,
    val url: String
)
