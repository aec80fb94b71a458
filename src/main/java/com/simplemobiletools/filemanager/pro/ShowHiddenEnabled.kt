/*
 * Returns true only when a non-null context's config has shouldShowHidden set; a null context
 * gives false.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import com.simplemobiletools.filemanager.pro.extensions.config

suspend fun showHiddenEnabled(context: Context?): Boolean {
    return context?.config?.shouldShowHidden == true
}
