/*
 * Hands finalAdapterList to thirdAdapter, redraws it, and hides the more view when the list is
 * empty.
 */
package com.simplemobiletools.filemanager.pro

import android.view.View

fun AddShortcutActivity.refreshThirdAdapter() {
    thirdAdapter?.folderList = finalAdapterList
    thirdAdapter?.notifyDataSetChanged()
    if (finalAdapterList.isEmpty()){
        binding.more.visibility = View.GONE}
}
