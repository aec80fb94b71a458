/*
 * Starts deleting the selected videos by running DeleteSelectedFilesDeleteTask on Dispatchers.IO.
 * That task switches back to the main thread for the UI refresh, and this call suspends until both
 * steps finish.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSelectedFilesTask(
    private val list: ArrayList<HiddenFiles>,
    private val fragment: HiddenVideosFragment, private val ref: Ref.ObjectRef<*>,
    private val list1: ArrayList<HiddenFiles>
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DeleteSelectedFilesDeleteTask(list, fragment, ref, list1)()
        }
    }
}
