/*
 * Decompresses zip paths through the adapter, which does nothing when mainAdapter is null. Other
 * paths open through tryOpenPathIntent, but only when an activity exists and is not TrashActivity.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.adapters.decompressSelection
import com.simplemobiletools.filemanager.pro.extensions.tryOpenPathIntent

suspend fun ItemsListFragment.openItemPath(path : String, item : FileItem) {
    if (path.endsWith(".zip")) {
        mainAdapter?.decompressSelection(item)

    } else {

        try {
            if(activity != null && activity !is TrashActivity){

                activity?.tryOpenPathIntent(path, false)
            }

        }
        catch (e : Throwable){

        }
    }

}
