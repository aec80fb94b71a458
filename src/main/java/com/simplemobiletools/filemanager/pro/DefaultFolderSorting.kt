/*
 * Returns the config's folder sorting for an empty path, or 0 without a context.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.extensions.config

internal fun defaultFolderSorting(fragment: ItemsListFragment): Int = fragment.context?.config?.getFolderSorting("") ?: 0
