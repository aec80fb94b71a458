/*
 * True only when a context exists and its config enables showing hidden files.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import com.simplemobiletools.filemanager.pro.extensions.config

internal fun showsHiddenFiles(context: Context?): Boolean{  return context?.config?.shouldShowHidden == true }
