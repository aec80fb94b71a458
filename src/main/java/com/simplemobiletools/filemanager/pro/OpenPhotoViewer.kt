/*
 * Appends each storedItemsSecond path to the given list, publishes it to the image-viewer holder,
 * and opens the viewer at position in either host activity.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.DataHolderforImageViewer
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

private fun ItemsListFragment.openPhotoViewer(list: ArrayList<String>, position: Int) {
    // This mutates the caller's list, so existing entries stay ahead of the appended paths.
    for(fileItem in storedItemsSecond) {
        list.add(fileItem.path);
    }
    DataHolderforImageViewer.setImagePathList(list);
    if(activity != null && activity is FileManagerMainActivity) {
        val mainActivity = activity as? FileManagerMainActivity
        mainActivity?.loadPhotoViewerFragment(position);
    }
    if(activity != null && activity is AddShortcutActivity) {
        val shortcutActivity = activity as? AddShortcutActivity
        shortcutActivity?.loadPhotoViewerFragment(position);
    }
}
