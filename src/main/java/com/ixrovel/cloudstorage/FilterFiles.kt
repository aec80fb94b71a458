/*
 * Keeps files whose name contains the query, ignoring case, and sorts them; an empty query keeps
 * every file.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile

internal fun DriveFilesFragment.filterFiles(query: String, files: List<CloudFile>, prefs: Int, sortingOrder: Int): Pair<List<CloudFile>, List<CloudFile>> {
    var updatedFilesList = files
    if (query.isNotEmpty()) updatedFilesList = files.filter { it.name.contains(query, ignoreCase = true) }
    updatedFilesList = sortFiles(updatedFilesList, prefs, sortingOrder)
    // A placeholder entry for the native ad goes in front of non-empty lists
    val newList = if (updatedFilesList.isNotEmpty()) {
        listOf(CloudFile(id = "native_ad_item_id", name = "", folder = "", sizeBytes = 0L, mimeType = "application/vnd.google-apps.native-ad")) + updatedFilesList
    } else {
        updatedFilesList
    }
    // The first list is the plain sorted result and the second adds the ad placeholder in front,
    // so for 3 matches it holds 4 entries.
    return Pair(updatedFilesList, newList)
}
