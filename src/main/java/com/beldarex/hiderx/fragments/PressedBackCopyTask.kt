/*
 * Copies the fragment's current videos into the given list. It then switches to the main thread
 * and hands that list to PressedBackRefreshTask; PressedBackTask runs this step on Dispatchers.IO.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PressedBackCopyTask(
    private val list: ArrayList<HiddenFiles>,
    private val fragment: HiddenVideosFragment
) {
    suspend operator fun invoke() {
        list.addAll(fragment.videos)
        withContext(Dispatchers.Main) {
            PressedBackRefreshTask(fragment, list)()
        }
    }
}
