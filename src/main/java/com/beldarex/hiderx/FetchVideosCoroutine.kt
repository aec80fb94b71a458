/*
 * Scans the path for hidden videos into the view model's list, drops entries via
 * invokeFilterExisting, re-sorts oldest update first, then publishes the list on the main thread.
 */
package com.beldarex.hiderx

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchVideosCoroutine(viewModel: DataViewModel, path: String, context: Context) {
    viewModel.invokeGetHiddenVideosFromStorage(path, context)

    if (!viewModel.hiddenVideoList.isEmpty()) {
        viewModel.hiddenVideoList = viewModel.invokeFilterExisting(viewModel.hiddenVideoList)

        val tempFilesOrder = viewModel.hiddenVideoList.sortedWith(FetchVideosComparator()).toList()

        // The list is replaced by a fresh ArrayList only when sorting yields entries; otherwise
        // the filtered list stands.
        if (!tempFilesOrder.isEmpty()) {
            viewModel.hiddenVideoList = ArrayList()
            viewModel.hiddenVideoList.addAll(tempFilesOrder)

        }

    }

    withContext(Dispatchers.Main) {
        viewModel.publishHiddenVideos(viewModel.hiddenVideoList)
    }
}
