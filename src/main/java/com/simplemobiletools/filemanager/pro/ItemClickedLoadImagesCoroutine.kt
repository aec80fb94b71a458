package com.simplemobiletools.filemanager.pro

import com.example.resources.DataHolderforImageViewer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemsListFragment.itemClickedLoadImages(
    imageBucketList: ArrayList<String>,
    position: Int
) {
    try {
        // iterate over a copy so concurrent changes to storedItems do not interfere
        ArrayList(storedItems).forEach { imageBucketList.add(it.path) }
        DataHolderforImageViewer.setImageList(imageBucketList)
        // Appends to the caller's list, and the viewer is opened on the main thread only after the
        // shared image list is set.
        CoroutineScope(Dispatchers.Main).launch {
            itemClickedPhotoViewer(position)
        }
    } catch (e: Throwable) {
        // failures are ignored
    }
}
