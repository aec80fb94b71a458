/*
 * Appends the shared newly-added files to tempList, or does nothing and returns null when that
 * list is null.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

fun addNewlyAddedFiles(tempList: ArrayList<ListItem>) =
    NotificationRecentData.INSTANCE.newlyAddedFiles?.let { tempList.addAll(it) }
