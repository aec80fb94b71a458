/*
 * Sends a clicked file to a handler chosen by its extension or MIME type, checked in this order:
 * APK, image, video, audio or media path, PDF, then a fallback opener. The image and video
 * branches fill the caller's lists from storedItems and publish them to viewer holders before
 * launching on the main thread. The audio branch stores a playlist index and suspends until the
 * main-thread selection finishes.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.DataHolderforImageViewer
import com.example.resources.VideoDataHolder
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.isMediaFile
import player.AudioPlaylistHolder

suspend fun ItemsListFragment.itemClickedAction(path : String, item : FileItem, imagesList : ArrayList<String>, videosList : ArrayList<FileItem>) {

    if (path.endsWith(".apk")) {
        // Reset before the IO coroutine starts, so it is already false when itemClickedApk runs.
        skipItemUpdating = false
        CoroutineScope(Dispatchers.IO).launch {

            itemClickedApk(path)
        }

    } else if (item.mimeType?.startsWith("image") == true) {
        storedItems.forEach { if (it.mimeType?.contains("image") == true) imagesList.add(it.path) }
        // The clicked path is appended when storedItems lacked it, so indexOf never gives -1; for
        // example, stored images a and b with clicked c give position 2.
        if (imagesList.contains(path).not()) imagesList.add(path)
        val position = imagesList.indexOf(path)
        DataHolderforImageViewer.setImageList(imagesList)
        CoroutineScope(Dispatchers.Main).launch {
            itemClickedImage(position)
        }



    } else if (item.mimeType?.startsWith("video") == true) {

        runCatching {
            videosList.apply {
                storedItems.forEach { if(it.mimeType?.contains("video") == true) add(it)}
                // Appending the clicked item keeps startPosition valid; any exception in this
                // block is caught by runCatching, and then nothing plays.
                if(find{ it.path == path} == null) add(item)
            }.apply {
                val playbackList = map { VideoFileInfo().also { localitem -> localitem.file_path = it.filePath; localitem.file_name = it.fileName } } as ArrayList<VideoFileInfo>
                val startPosition = indexOfFirst { it.path == path }
                ExoPlayerDataHolder.setPlaylist(playbackList)
                VideoDataHolder.flag = false
                CoroutineScope(Dispatchers.Main).launch {
                    itemClickedVideo(startPosition)
                }
            }
        }



    }  else if(item.mimeType?.startsWith("audio", true) == true || item.path.isMediaFile()){

        // Blank and duplicate paths are dropped, and an empty result falls back to the clicked
        // path alone.
        val playbackList = storedItems.filter { it.mimeType?.startsWith("audio", true) == true || it.path.isMediaFile() }
            .map{ it.path }
            .filter { it.isNotBlank() }
            .distinct()
            .toCollection(ArrayList())
            .apply { if (isEmpty()) { add(item.path) } }
        // When the clicked path is absent, playback starts at index 0.
        val playbackIndex = playbackList.indexOf(item.path).takeIf { it >= 0 } ?: 0
        AudioPlaylistHolder.setIndex(playbackList ,playbackIndex)

        // Unlike the other branches, this suspends until itemClickedSelection returns.
        withContext(Dispatchers.Main){
            itemClickedSelection()
        }

    }  else if (item.mimeType?.startsWith("application/pdf") == true) {
        CoroutineScope(Dispatchers.Main).launch {
            launchPdfItem(item)
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            openItemPath(path, item)
        }

    }
}

/**
 * Re-runs itemClicked for the stored folderClicked.
 */
internal suspend fun ItemsListFragment.itemClickedFromRefresh() {
    itemClicked(folderClicked)
}
