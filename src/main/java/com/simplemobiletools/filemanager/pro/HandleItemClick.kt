/*
 * Sends a tapped item to the matching opener. APKs install on an IO coroutine. Images and videos
 * open in a viewer that is loaded with every matching item from storedItems and published through
 * a data holder before the viewer launches. PDFs go to openPdf, and anything else goes to
 * openItemPath.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.DataHolderforImageViewer
import com.example.resources.VideoDataHolder
import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun handleItemClick(path: String, fragment: ItemsListFragment, item: ListItem, imagesList: ArrayList<String>, position: Int, videosList: ArrayList<ListItem>) {
    if (path.endsWith(".apk")) {
        fragment.skipItemUpdating = false
        CoroutineScope(Dispatchers.IO).launch {
            installApk(fragment, path)
        }
    } else if (item.mimeType?.startsWith("image") == true) {

        var imgPos = 0
        val tempList = arrayListOf<ListItem>()
        tempList.addAll(fragment.storedItems)

        tempList.forEach {
            if (it.mimeType?.contains("image") == true)
                imagesList.add(it.path)
        }

        // imgPos ends as the index of the tapped item's path in imagesList, or stays 0 if position
        // is out of range or nothing matches; e.g. storedItems [a.txt, b.jpg, c.jpg] with position
        // 2 gives [b.jpg, c.jpg] and imgPos 1.
        imagesList.forEach { imgUrl ->
            if (position < fragment.storedItems.size && position >= 0 && fragment.storedItems[position].path == imgUrl){
                imgPos = imagesList.indexOf(imgUrl)
            }

        }
        DataHolderforImageViewer.setSelectedSource(imagesList)
        CoroutineScope(Dispatchers.Main).launch {
            showImageViewer(fragment, imgPos)
        }

    } else if (item.mimeType?.startsWith("video") == true) {
        var videoPos = 0

        // Any exception while building the video list is caught here, so the viewer silently does
        // not open.
        runCatching {
            val videoUrls = arrayListOf<String>()
            val tempList = arrayListOf<ListItem>()
            tempList.addAll(fragment.storedItems)
            tempList.forEach {
                if (it.mimeType?.contains("video") == true)
                    videosList.add(it)
            }


            // Uses the same path-based index search as images, while collecting each uri in order
            // so videoPos also indexes videoUrls.
            videosList.forEachIndexed { videIndex, videoUrl ->
                if (position < fragment.storedItems.size && position >= 0 && fragment.storedItems[position].path == videoUrl.path){
                    videoPos = videosList.indexOf(videoUrl)
                }
                videoUrls.add(videoUrl.uri)
            }

            VideoDataHolder.setSelectedSource(videoUrls)
            VideoDataHolder.setPause(false)


            CoroutineScope(Dispatchers.Main).launch {
                showVideoViewer(fragment, index = videoPos)
            }

        }
    } else if (item.mimeType?.startsWith("application/pdf") == true) {
        CoroutineScope(Dispatchers.Main).launch {
            openPdf(fragment, item=item)
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            openItemPath(path=path, fragment=fragment, item=item)
        }
    }
}
