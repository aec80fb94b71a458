/*
 * Holds one date-labelled, folder-labelled group of file items.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

data class GroupedDataClass(val list: List<FileItem>, val date: Long, val folder: String)
