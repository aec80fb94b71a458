/*
 * Gives the configured home folder, or null when the fragment has no activity.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.extensions.config

val ItemsFragment.homeFolder: String?
    get() = activity?.config?.homeFolder
