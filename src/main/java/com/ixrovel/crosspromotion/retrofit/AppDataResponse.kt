/*
 * Models the JSON body of the app-list request: the outer type holds the message, status and data
 * array, and each AppInfoData entry describes one app to promote by name, package, store link,
 * images and colors.
 */
package com.ixrovel.crosspromotion.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppDataResponse(
    @Expose
    @SerializedName("message")
    val response: String?,
    @Expose
    @SerializedName("status")
    val status: Int?,
    @Expose
    @SerializedName("data")
    val appDataList: ArrayList<AppInfoData>
) : Serializable {

    data class AppInfoData(
        @Expose
        @SerializedName("app_name")
        val appName: String?,
        @Expose
        @SerializedName("package_name")
        val packageName: String?,
        @Expose
        @SerializedName("app_url")
        val appUrl: String?,
        @Expose
        @SerializedName("icon_url")
        val iconUrl: String?,
        @Expose
        @SerializedName("app_banner_url")
        val appBannerUrl: String?,
        @Expose
        @SerializedName("big_image")
        val bigImage: String?,
        @Expose
        @SerializedName("app_detail")
        val appDetail: String?,
        @Expose
        @SerializedName("background_color")
        val backgroundColor: String?,
        @Expose
        @SerializedName("btn_color")
        val buttonColor: String?,
        @Expose
        @SerializedName("colors")
        val colors: String? = null,
        var isShown: Boolean = false

    )
}
