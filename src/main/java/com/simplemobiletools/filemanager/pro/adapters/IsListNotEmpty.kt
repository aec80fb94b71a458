/*
 * Reads the adapter's files on the main context and invokes the callback with true only if any
 * exist; it is never called with false.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.withMainContext

suspend fun isListNotEmpty(adapter: ItemsListAdapter, callback: ((Boolean) -> Unit)?) {
    val files = withMainContext { adapter.getIsListNotEmptyFiles() }
    if (files.isNotEmpty()) {
        callback?.invoke(true)
    }
}
