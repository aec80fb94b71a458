/*
 * Gson-mapped config read from the JSON keys free_filter_indices, trial_time and show_dialog;
 * @Keep stops shrinking from renaming it.
 */
package com.ixrovel.themelibrary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HDRFilterConfigData(
    @SerializedName("free_filter_indices")
    val freeFilterIndices: ArrayList<Int>?,
    @SerializedName("trial_time")
    var trialTimeInMinutes: Long = 0,
    @SerializedName("show_dialog")
    var showDialog: Boolean = false
)
