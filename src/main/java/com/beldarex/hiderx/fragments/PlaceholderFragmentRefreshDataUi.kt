/*
 * Pushes state prepared by refreshDataIo into views: the title, the child adapter's list, then a
 * video or photo folder reload.
 */
package com.beldarex.hiderx.fragments

suspend  fun refreshDataUi(pF: PlaceholderFragment) {
 pF.binding.titleView.setText(pF.currentFile?.name)
 if (pF.folderItems != null) {
  pF.childAdapter?.itemsList = pF.folderItems!!
  pF.childAdapter?.notifyDataSetChanged()
 }
 if (pF.videoMode == true) pF.dataViewModel?.loadMyVideosFolders()
 else pF.dataViewModel?.loadMyPhotosFolders()
}
