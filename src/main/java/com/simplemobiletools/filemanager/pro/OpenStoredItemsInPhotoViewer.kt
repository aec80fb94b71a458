/*
 * Appends every path in the fragment's second stored list to the caller's list, changing it in
 * place. It then publishes that list to the image viewer holder and opens the viewer at the tapped
 * path's index in either host activity.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.DataHolderforImageViewer
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun openStoredItemsInPhotoViewer(
	fragment: ItemsListFragment,
	stringsArr: ArrayList<String>,
	path: String
) {
	val filelist2 = ArrayList(fragment.storedItemsSecond)
	for (item in filelist2) {

		stringsArr.add(item.path)
	}
	if (!stringsArr.contains(path)) stringsArr.add(path)
	val index = stringsArr.indexOf(path)

	DataHolderforImageViewer.setImages(stringsArr)

	if (fragment.activity is FileManagerMainActivity) {
		(fragment.activity as? FileManagerMainActivity)?.loadPhotoViewerFragment(index)
	}

	if (fragment.activity is AddShortcutActivity) {
		(fragment.activity as? AddShortcutActivity)?.loadPhotoViewerFragment(index)
	}
}
