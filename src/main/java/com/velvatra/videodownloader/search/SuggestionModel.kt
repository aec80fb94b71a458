/*
 * Holds one suggestion with a string id. DIFF compares items by data-class equality, so two items
 * count as the same only when both id and text match.
 */
package com.velvatra.videodownloader.search

import androidx.recyclerview.widget.DiffUtil

data class SuggestionModel(
    val id: String,
    val suggestion: String,
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SuggestionModel>() {
            override fun areItemsTheSame(oldItem: SuggestionModel, newItem: SuggestionModel) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: SuggestionModel, newItem: SuggestionModel) =
                oldItem == newItem
        }
    }
}
