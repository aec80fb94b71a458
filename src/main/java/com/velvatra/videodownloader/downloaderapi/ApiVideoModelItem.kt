/*
 * Holds one media item from the API: its duration, thumbnail, type and variants.
 */
package com.velvatra.videodownloader.downloaderapi

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class ApiVideoModelItem(
    val duration: String?,
    val thumb: String?,
    val type: String?,
    val variants: List<Variant?>?
) {
    companion object {
        /**
         * Both callbacks use data-class equality across all four fields. A change in any field
         * makes the item count as a different item, so the list treats it as removed and re-added
         * rather than updated.
         */
        val DIFF: DiffUtil.ItemCallback<ApiVideoModelItem> =
            object : DiffUtil.ItemCallback<ApiVideoModelItem>() {
                override fun areItemsTheSame(
                    oldItem: ApiVideoModelItem,
                    newItem: ApiVideoModelItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: ApiVideoModelItem,
                    newItem: ApiVideoModelItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
