/*
 * Opens the photo viewer at a position through the host main activity, if one is attached.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsFragment.loadPhotoViewerFragmentAt(newPosition: Int) {
    (activity as FileManagerMainActivity?)?.loadPhotoViewerFragment(newPosition)
}
