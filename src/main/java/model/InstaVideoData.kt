package model

import com.google.gson.annotations.SerializedName

/**
 * The stream links an Instagram page script reports, one per height; "" when that height is
 * absent.
 */
data class InstaVideoData(
    @SerializedName(value = "x1080", alternate = ["1080", "Video Quality 1080"]) val x1080: String = "",
    @SerializedName(value = "x720", alternate = ["720", "Video Quality 720"]) val x720: String = "",
    @SerializedName(value = "x640", alternate = ["640", "Video Quality 640"]) val x640: String = "",
    @SerializedName(value = "x540", alternate = ["540", "Video Quality 540"]) val x540: String = "",
    @SerializedName(value = "x480", alternate = ["480", "Video Quality 480"]) val x480: String = "",
    @SerializedName(value = "x360", alternate = ["360", "Video Quality 360"]) val x360: String = "",
    @SerializedName(value = "audio", alternate = ["Audio"]) val audio: String = ""
)
