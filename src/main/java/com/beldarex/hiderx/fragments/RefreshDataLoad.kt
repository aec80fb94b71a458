/*
 * Loads files on the caller's coroutine context, then renders them with refreshDataUi on the main
 * thread.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.dataclass.FileDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HiddenFilesFragment.refreshDataLoad() {
    val files: ArrayList<FileDataClass>? = getLoadedFiles()
    withContext(Dispatchers.Main) { refreshDataUi(files) }
}
