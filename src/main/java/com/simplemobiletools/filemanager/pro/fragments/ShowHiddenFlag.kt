/*
 * Reports whether the saved configuration says hidden files should be listed.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.extensions.config

val ItemsFragment.showHiddenFlag: Boolean
    get() = requireContext().config.shouldShowHidden
