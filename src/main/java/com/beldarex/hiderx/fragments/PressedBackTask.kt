/*
 * Starts the back-press refresh by running PressedBackCopyTask on Dispatchers.IO, and suspends the
 * caller until the copy and the main-thread adapter update finish.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PressedBackTask(
    private val list: ArrayList<HiddenFiles>,
    private val fragment: HiddenVideosFragment
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            PressedBackCopyTask(list, fragment)()
        }
    }
}
