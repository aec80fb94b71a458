package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

/**
 * Callback that receives a batch of file items in one call.
 */
interface MoreItemsList{
    fun moreItemsList(item: List<FileItem>)
}
