/*
 * Opens a tapped item according to the string that ContentPathUtils.getPath returns for its path.
 * Images and videos go to the main activity's viewer or player: each branch scans every entry in
 * storedItems for the same prefix, publishes the matching paths through a shared holder object,
 * and passes the tapped item's index within that filtered list. Paths ending in .pdf open in a
 * coroutine, and anything else goes to openWith.
 */
package com.simplemobiletools.filemanager.pro

import android.net.Uri
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.extensions.openWith
import com.example.resources.DataHolderforImageViewer
import com.example.resources.VideoDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import utils.ContentPathUtils

private fun ItemsListFragment.openItemAt(path: String, position: Int, item: FileItem) {
    // This is null when no context is attached, which sends the item to the PDF or openWith
    // branch.
    val mimeType = context?.let { ContentPathUtils.getPath(it, Uri.parse(path)) }
    val imagePaths = ArrayList<String>()
    val imageIndexes = ArrayList<Int>();
    val videoItems = ArrayList<FileItem>();
    when {
        mimeType != null && mimeType.startsWith("image") -> {
            for(fileItem in storedItems) {
                val itemMimeType = context?.let { ContentPathUtils.getPath(it, Uri.parse(fileItem.path)) }
                if(itemMimeType != null && itemMimeType.startsWith("image", false)) {
                    imagePaths.add(fileItem.path);
                    imageIndexes.add(storedItems.indexOf(fileItem));
                }
            }
            // i stays 0 when position is out of range or not an image; e.g. storedItems [a.jpg,
            // b.txt, c.jpg] with position 2 gives imagePaths [a.jpg, c.jpg] and i = 1.
            var i = 0
            for(imagePath in imagePaths) {
                if(position >= 0 && position < storedItems.size &&
                    storedItems[position].path == imagePath) {
                    i = imagePaths.indexOf(imagePath)
                }
            }
            // The list must be stored before loading, since the viewer receives only an index into
            // it.
            DataHolderforImageViewer.setImagePathList(imagePaths);
            if(activity != null && activity is FileManagerMainActivity) {
                val mainActivity = activity as? FileManagerMainActivity
                mainActivity?.loadPhotoViewerFragment(i);
            }
            return;
        }
        mimeType != null && mimeType.startsWith("video") -> {
            val videoPaths = ArrayList<String>();
            for(fileItem in storedItems) {
                val itemMimeType = context?.let { ContentPathUtils.getPath(it, Uri.parse(fileItem.path)) }
                if(itemMimeType != null && itemMimeType.startsWith("video", false)) {
                    videoItems.add(fileItem);
                }
            }
            // Unlike the image branch, videoPaths is filled only while position is in range, so an
            // out-of-range position yields an empty list and index 0.
            var position1 = 0
            for(fileItem in videoItems) {
                if(position >= 0 && position < storedItems.size) {
                    if(storedItems[position].path==fileItem.path) {
                        position1 = videoItems.indexOf(fileItem);
                    }
                    videoPaths.add(fileItem.path);
                }
            }
            val holder = VideoDataHolder
            holder.setVideoPathList(videoPaths)
            holder.setVideoFlag(false);
            if(activity != null && activity is FileManagerMainActivity) {
                val mainActivity = activity as? FileManagerMainActivity
                mainActivity?.startVideoPlayer(position1)
            }
            return;
        }
        else -> if(item.path.endsWith(".pdf", ignoreCase = true)) {
            // Launched in the fragment's lifecycleScope, so it is cancelled along with that
            // lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                openPdf(item)
            }
        } else {
            val mainActivity = activity as? FileManagerMainActivity
            mainActivity?.openWith(item.path);
            return;
        }
    }
}
