/*
 * Returns true only if a context exists and its config has shouldShowHidden set.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.extensions.config

internal suspend fun ItemsListFragment.isShowHiddenEnabled(): Boolean {
    return context?.config?.shouldShowHidden == true
}
