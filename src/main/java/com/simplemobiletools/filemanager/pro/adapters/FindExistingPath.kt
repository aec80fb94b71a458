/*
 * Passes the ref's current path to giveThePathWhichExists and returns its answer, leaving the ref
 * unchanged.
 */
package com.simplemobiletools.filemanager.pro.adapters

import kotlin.jvm.internal.Ref

internal fun findExistingPath(adapter: ItemsListAdapter, originalPath: Ref.ObjectRef<String>): String {
    return adapter.giveThePathWhichExists(originalPath.element)
}
