/*
 * Gson-mapped settings for a temporary premium offer: three private home-strip fields, three
 * public ad-screen texts and image URL, and two long counts.
 */
package app.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The home-strip fields are private, so outside code cannot read them by name.
 */
data class TempPremiumUser(
    @SerializedName("showPrmStripHS")
    @Expose
    private val showPrmStripHS: Boolean,

    @SerializedName("homeStripText")
    @Expose
    private val homeStripText: String,

    @SerializedName("homeStripImgUrl")
    @Expose
    private val homeStripImgUrl: String,

    @SerializedName("adScreenTxt1")
    @Expose
    val adScreenTxt1: String,

    @SerializedName("adScreenTxt2")
    @Expose
    val adScreenTxt2: String,

    @SerializedName("adScreenImgUrl")
    @Expose
    val adScreenImgUrl: String,

    @SerializedName("premiumAdsCount")
    @Expose
    val premiumAdsCount: Long,

    @SerializedName("addFreeSession")
    @Expose
    val addFreeSession: Long

)
