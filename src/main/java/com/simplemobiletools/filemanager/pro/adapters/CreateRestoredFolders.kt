/*
 * Rebuilds missing folders under existingPath from the adapter's listPathName, leaving
 * existingPath at the deepest folder; a null or empty list changes nothing.
 */
package com.simplemobiletools.filemanager.pro.adapters

import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun createRestoredFolders(adapter: ItemsListAdapter, existingPath: Ref.ObjectRef<String>) {
    if (!adapter.listPathName.isNullOrEmpty()) {
        // Reversed order: for the list [c, b] under /a, this makes /a/b, then /a/b/c.
        for (name in adapter.listPathName!!.reversed()) {
            val folder = File(existingPath.element + "/" + name)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            existingPath.element = folder.path
        }
    }
}
