package com.simplemobiletools.filemanager.pro.fragments

// Yields null when there is no adapter to refresh.
internal suspend fun notifyRecentFileLineAdapter(itemsFragment: ItemsFragment): Unit? =
    itemsFragment.recent_file_line_adapter?.run {
        // Every visible row of the adapter is rebound.
        this.notifyDataSetChanged()
    }
