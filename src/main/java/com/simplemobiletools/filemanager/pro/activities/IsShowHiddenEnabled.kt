/*
 * Reports the configuration's show-hidden setting for the main activity.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.filemanager.pro.extensions.getConfig

fun FileManagerMainActivity.isShowHiddenEnabled(): Boolean {
    return getConfig().showHidden
}
