/*
 * Describes one stream option by bitrate, content type, link and quality, derives a media type
 * from the content type, and supplies an equality-based diff callback for list adapters.
 */
package com.velvatra.videodownloader.downloaderapi

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class Variant(val bitrate: Int?,
                   val content_type: String?,val url: String?,
                   val quality: String?) {


    // Part of the content type before the slash, or "N/A" when there is none
    val type: String
        get() = try {
            // With video/mp4 this gives video; with no slash, indexOf is -1, subSequence throws
            // and the catch yields N/A.
            content_type?.subSequence(0, content_type.indexOf("/"))
                ?.toString() ?: "N/A"
        } catch (ignore: Throwable) {
            "N/A"
        }

    companion object {
        /**
         * Both checks use data-class equality, so a change in any field counts as a different
         * item.
         */
        val DIFF: DiffUtil.ItemCallback<Variant> = object : DiffUtil.ItemCallback<Variant>() {
            override fun areItemsTheSame(p0: Variant, p1: Variant): Boolean {
                return p0 == p1
            }

            override fun areContentsTheSame(p0: Variant, p1: Variant): Boolean {
                return p0 == p1
            }
        }
    }
}
