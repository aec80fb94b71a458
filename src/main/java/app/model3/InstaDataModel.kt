/*
 * Holds string values that Gson reads from JSON keys such as "Audio" and "Video Quality 720";
 * since every parameter has a default, a missing key leaves an empty string.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class InstaDataModel(
    @SerializedName("Audio") val audio: String="",
    @SerializedName("Video Quality 720") val videoQuality1: String="",
    @SerializedName("Video Quality 640") val videoQuality2: String="",
    @SerializedName("Video Quality 540") val videoQuality3: String="",
    @SerializedName("Video Quality 480") val videoQuality4: String = "",
    @SerializedName("Video Quality 360") val videoQuality5:String="",
    @SerializedName("1080") val x1080:String=""
)
