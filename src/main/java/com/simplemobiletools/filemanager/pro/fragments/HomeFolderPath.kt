/*
 * Returns the configured home folder, or null while the fragment has no activity.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.extensions.getConfig

@Suppress("unused")
internal fun ItemsFragment.homeFolderPath(): String? {
    return activity?.getConfig()?.homeFolder
}
