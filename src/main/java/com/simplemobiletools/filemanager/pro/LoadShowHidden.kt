/*
 * Reads the show-hidden setting; false when the fragment has no context.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.extensions.config

suspend fun loadShowHidden(fragment: ItemsListFragment): Boolean {
    return fragment.context?.config?.shouldShowHidden == true
}
