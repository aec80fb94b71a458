/*
 * Runs refreshDataIo on the IO dispatcher so the directory scan avoids the main thread.
 */
package com.beldarex.hiderx.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshDataOffMainThread(path: String, pF: PlaceholderFragment) = withContext(Dispatchers.IO) {
    refreshDataIo(path,pF)
}
