/*
 * Returns the showHidden flag from config for the calling activity.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.filemanager.pro.extensions.config

fun FileManagerMainActivity.loadShowHidden() : Boolean {
    return config.showHidden
}
