/*
 * Creates a progress helper on the calling context, then runs refreshDataLoad with it on the main
 * thread.
 */
package com.beldarex.hiderx.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenFilesFragment.refreshDataCoroutine() {
    val progressHelper = createProgressHelper()
    withContext(Dispatchers.Main) {
        refreshDataLoad(progressHelper)
    }
}
