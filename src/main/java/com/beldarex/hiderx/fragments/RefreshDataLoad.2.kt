/*
 * Reloads photos on the caller's dispatcher, then updates the UI on the main thread.
 */
package com.beldarex.hiderx.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HiddenPhotosFragment.refreshDataLoad(isRootPath: Boolean) {
    reloadPhotos()
    withContext(Dispatchers.Main) {
        refreshDataUpdateUi(isRootPath)
    }
}
