/*
 * Gson-mapped pair of strings taken from the game_url and chrome_tab JSON keys, with value
 * equality.
 */
package app.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GameUrlFormat(
    @SerializedName("game_url")
    @Expose
    val gameUrl: String,

    @SerializedName("chrome_tab")
    @Expose
    val chromeTab: String
)
