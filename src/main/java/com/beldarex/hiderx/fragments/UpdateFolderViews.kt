/*
 * Shows the current folder name and files in the header and adapter, then reloads video folders in
 * select mode or photo folders otherwise.
 */
package com.beldarex.hiderx.fragments

suspend fun PlaceholderFragment.updateFolderViews() {
    header().folderNameView.text = currentFolder()?.name
    val files = currentFiles()
    if (files != null) {
        adapter()?.setItems(files)
        adapter()?.notifyDataSetChanged()
    }
    if (isSelectMode() == true) {
        dataViewModel()?.loadMyVideosFolders()
    } else {
        dataViewModel()?.loadMyPhotosFolders()
    }
}
