/*
 * Opens a tapped file by the MIME type resolved from its path. For images and videos it builds a
 * gallery or playlist from the fragment's stored items of the same kind and publishes it through a
 * shared data holder. It then asks the main activity to open the viewer or player at the tapped
 * item's index. PDFs are launched on the main thread, and anything else goes to the activity's
 * openWith.
 */
package com.simplemobiletools.filemanager.pro

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.util3.ActivityUtils
import com.example.resources.DataHolderforImageViewer
import com.example.resources.VideoDataHolder
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.extensions.openWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun openFileByType(
	fragment: ItemsListFragment,
	path: String,
	file: FileItem
) {

	val mimetype: String? = fragment.context?.let { ActivityUtils.getMimeType(it, Uri.parse(path)) }
	val stringsArr = ArrayList<String>()
	val videoArr = ArrayList<FileItem>()
	// Copying storedItems means both loops iterate over a snapshot.
	val filelist = ArrayList(fragment.storedItems)

	if (mimetype != null && mimetype.contains("image")) {
		for (item in filelist) {
			val curmime =
				fragment.context?.let {
					ActivityUtils.getMimeType(
						it, Uri.parse(
							item.path
						)
					)
				}
			if (curmime != null) {
				if (curmime.startsWith("image"))
					stringsArr.add(item.path)
			}
		}
		// Appending the tapped path when it is missing keeps indexOf from returning -1; with three
		// stored images and an unlisted path, index becomes 3.
		if (!stringsArr.contains(path)) stringsArr.add(path)
		val index = stringsArr.indexOf(path)
		DataHolderforImageViewer.setImages(stringsArr)
		if (fragment.activity is FileManagerMainActivity) {
			(fragment.activity as? FileManagerMainActivity)?.loadPhotoViewerFragment(index)
		}
	} else if (mimetype != null && mimetype.contains("video")) {

		val finalarraylist = ArrayList<VideoFileInfo>()
		for (item in filelist) {

			val curmime =
				fragment.context?.let {
					ActivityUtils.getMimeType(
						it, Uri.parse(
							item.path
						)
					)
				}
			if (curmime != null) {
				if (curmime.startsWith("video"))
					videoArr.add(item)
			}
		}
		// This gives the same guarantee for videos, matched by path, so indexOfFirst below always
		// finds the tapped file.
		if (videoArr.none { it.path == path }) videoArr.add(file)
		for (it in videoArr) {
			val obj = VideoFileInfo()
			obj.file_path = it.path
			obj.file_name = it.name
			finalarraylist.add(obj)
		}

		val i = videoArr.indexOfFirst { it.path == path }
		ExoPlayerDataHolder.setPlaylist(finalarraylist)
		VideoDataHolder.setValue(false)
		if (fragment.activity is FileManagerMainActivity) {
			(fragment.activity as? FileManagerMainActivity)?.startVideoPlayer(i)
		}

	} else {
		// Case-insensitive check for a ".pdf" extension, so ".PDF" also matches.
		if (file.path.endsWith(".pdf", ignoreCase = true)) {

			// PDF opening is posted on the main dispatcher within the fragment's lifecycle scope.
			fragment.lifecycleScope.launch(Dispatchers.Main) { launchPdfInActivity(fragment,file) }


		} else {
			(fragment.activity as? FileManagerMainActivity)?.openWith(
				file.uri
			)
		}
	}
}
