package com.simplemobiletools.filemanager.pro

import app.util3.PathUtils

// Base path of the first path held by the path adapter, or null when there is none
suspend fun ItemsListFragment.updateCardTypeBasePath(): String? {
    // firstOrNull keeps an empty path list from throwing; null skips the lookup.
    val firstPath = adapterForPath?.getPaths()?.firstOrNull()

    return firstPath?.let {
        PathUtils.getBasePath(firstPath, requireContext())
    }
}
