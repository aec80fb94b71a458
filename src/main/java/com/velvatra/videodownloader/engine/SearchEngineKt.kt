/*
 * Defines a DiffUtil item callback that compares SearchEngine values by equality, both for
 * identity and for contents.
 */
package com.velvatra.videodownloader.engine

import androidx.recyclerview.widget.DiffUtil

private val DIFF_BY_EQUALITY: DiffUtil.ItemCallback<SearchEngine> = object : DiffUtil.ItemCallback<SearchEngine>() {
    override fun areContentsTheSame(
        oldItem: SearchEngine,
        newItem: SearchEngine
    ): Boolean {
        return oldItem == newItem
    }

    // Identity also uses ==, so an item whose fields change counts as removed and re-inserted
    // rather than updated in place.
    override fun areItemsTheSame(
        oldItem: SearchEngine,
        newItem: SearchEngine
    ): Boolean {
        return oldItem == newItem
    }
}
