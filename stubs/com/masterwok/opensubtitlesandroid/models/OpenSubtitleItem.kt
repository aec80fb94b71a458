// Stand-in for opensubtitles-android (not served by the registry): one search result of the OpenSubtitles REST API,
// named as its JSON keys.
package com.masterwok.opensubtitlesandroid.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenSubtitleItem(
    val SubFileName: String,
    val SubDownloadLink: String,
) : Parcelable
