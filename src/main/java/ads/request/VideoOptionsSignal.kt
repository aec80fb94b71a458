/*
 * Holds three video preferences nested in a request's JSON; by default playback starts muted and
 * both requested options stay false.
 */
package ads.request

import com.google.gson.annotations.SerializedName

data class VideoOptionsSignal(
    @JvmField
    @SerializedName("startMuted")
    var startMuted: Boolean = true,

    @JvmField
    @SerializedName("clickToExpandRequested")
    var clickToExpandRequested: Boolean = false,

    @JvmField
    @SerializedName("customControlsRequested")
    var customControlsRequested: Boolean = false
)
