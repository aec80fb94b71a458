/*
 * Holds a Gson-mapped flag and two theme strings, read only through getters, with hand-written
 * equals, hashCode and toString that compare and print all three fields.
 */
package app.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BottomNavColors(
    @SerializedName("enable_btnv_bg")
    @Expose
    private val enableBtnvBg: Boolean,

    @SerializedName("light_theme")
    @Expose
    private val lightTheme: String,

    @SerializedName("dark_theme")
    @Expose
    private val darkTheme: String
) {
    fun getDarkTheme(): String {
        return this.darkTheme
    }

    fun getEnableBtnvBg(): Boolean {
        return this.enableBtnvBg
    }

    fun getLightTheme(): String {
        return this.lightTheme
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomNavColors) return false
        if (this.enableBtnvBg != other.enableBtnvBg) return false
        if (this.lightTheme != other.lightTheme) return false
        if (this.darkTheme != other.darkTheme) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier: with enableBtnvBg true (Boolean hash
        // 1231) the result is (1231*31 + lightTheme hash)*31 + darkTheme hash, so objects that are
        // equal under equals hash alike.
        return ((this.enableBtnvBg.hashCode() * 31 + this.lightTheme.hashCode()) * 31 + this.darkTheme.hashCode())
    }

    override fun toString(): String {
        return "BottomNavColors(enable_btnv_bg=" + this.enableBtnvBg + ", light_theme=" + this.lightTheme + ", dark_theme=" + this.darkTheme + ")"
    }
}
