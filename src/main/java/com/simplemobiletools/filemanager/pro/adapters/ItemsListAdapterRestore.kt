/*
 * Starts from the path giveThePathWhichExists returns and nests the listPathName entries under it
 * in reverse order, creating each missing folder. It returns the deepest path reached, or the
 * start path unchanged when there are no names.
 */
package com.simplemobiletools.filemanager.pro.adapters

import java.io.File

private fun ItemsListAdapter.createListDirectories(originalPath: String): String {
    var path = giveThePathWhichExists(originalPath)
    if(!listPathName.isNullOrEmpty()) {
        listPathName!!.reversed().forEach { pathName ->
            val file = File("$path/$pathName")
            if(!file.exists()) {
                file.mkdirs()
            }
            path = file.path
        }
    }
    return path
}
