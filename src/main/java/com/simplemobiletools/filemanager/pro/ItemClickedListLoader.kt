/*
 * Fills paths with the stored items' paths, publishes the list to DataHolderforImageViewer and
 * opens the viewer at the clicked image on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.DataHolderforImageViewer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ItemsListFragment.loadPhotoViewerList(paths: ArrayList<String>, path: String) {

    runCatching {
        val currentList = ArrayList(storedItems)
        for (element in currentList) {
            paths.add(element.path)
        }
        // Stored [a, b] with clicked c gives [a, b, c], so newPosition is 2.
        if (!paths.contains(path)) {
            paths.add(path)
        }

        val newPosition = paths.indexOf(path)
        DataHolderforImageViewer.setImagePaths(paths)
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            showPhotoViewer(newPosition)
        }
    }
}
