/*
 * Scans the path for hidden photos into the view model's list, drops entries via
 * invokeFilterExistingSafe, re-sorts oldest update first, then publishes the list on the main
 * thread.
 */
package com.beldarex.hiderx

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPhotosCoroutine(viewModel: DataViewModel, path: String, context: Context) {
    viewModel.invokeScanImages(path, context)

    if (!viewModel.hiddenPhotoList.isEmpty()) {
        viewModel.hiddenPhotoList = viewModel.invokeFilterExistingSafe(viewModel.hiddenPhotoList)

        val tempFilesOrder = viewModel.hiddenPhotoList.sortedWith(FetchPhotosComparator()).toList()

        if (!tempFilesOrder.isEmpty()) {
            viewModel.hiddenPhotoList = ArrayList()
            viewModel.hiddenPhotoList.addAll(tempFilesOrder)

        }
    }

    // Publishing runs even when the scan found nothing, so observers also receive empty results.
    withContext(Dispatchers.Main) {
        viewModel.publishHiddenPhotos(viewModel.hiddenPhotoList)
    }
}
