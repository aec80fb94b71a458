/*
 * Copies the picked Uri's content into the cache off the main thread and hands the resulting path
 * to the callback.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardFragment.resolvePickedPath(
    callback: (String) -> Unit,
    it: Uri,
    requireContext: Context
) {
    withContext(Dispatchers.IO) {
        val path = copyUriToCache(it, requireContext)
        // The callback runs on the IO dispatcher, and a null copy result reaches it as an empty
        // string.
        callback(if (path == null) "" else path)
    }
}
