/*
 * Reads the show-hidden setting, giving false when no context is attached.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.extensions.getConfig

fun ItemsListFragment.isShowingHidden(): Boolean {

    return context?.getConfig()?.shouldShowHidden ?: false
}
