/*
 * Reads the stored setting for whether hidden files should be shown, using the fragment's context.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.extensions.config

class ShouldShowHiddenLoader(private val fragment: ItemsFragment) {

    fun load(): Boolean {
        val context = fragment.requireContext()
        return context.config.shouldShowHidden
    }
}
