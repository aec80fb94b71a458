/*
 * Pairs a list of keys with a list of file lists, plus a total count.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

data class RecentUpdatedFiles(val mKeys:List<String>?,val mValues:List<List<FileItem>>?,var totalCount:Int = 0)
