/*
 * Gson-mapped description of an advertised app: image and icon URLs, colors, texts, store link and
 * package name, all as strings, with data-class value equality.
 */
package app.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Rating and installs arrive as strings, so any numeric use needs parsing by the caller; the JSON
 * key bottom_color fills btmColor.
 */
data class HomeAdDialog(
    @SerializedName("big_image_url")
    @Expose
    val bigImageUrl: String,

    @SerializedName("small_icon_url")
    @Expose
    val smallIconUrl: String,

    @SerializedName("gradient_color")
    @Expose
    val gradientColor: String,

    @SerializedName("bottom_color")
    @Expose
    val btmColor: String,

    @SerializedName("rating")
    @Expose
    val rating: String,

    @SerializedName("installs")
    @Expose
    val installs: String,

    @SerializedName("ad_title")
    @Expose
    val adTitle: String,

    @SerializedName("app_url")
    @Expose
    val appUrl: String,

    @SerializedName("text_color")
    @Expose
    val textColor: String,

    @SerializedName("package_name")
    @Expose
    val packageName: String,

    @SerializedName("sub_title")
    @Expose
    val subTitle: String,
)
