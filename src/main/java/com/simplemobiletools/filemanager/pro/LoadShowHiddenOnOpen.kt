/*
 * Reads the show-hidden setting on open; false without a context.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.extensions.config

suspend fun loadShowHiddenOnOpen(fragment: ItemsListFragment): Boolean {
    return fragment.context?.config?.shouldShowHidden == true
}
