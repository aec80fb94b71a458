/*
 * Declares a single callback that passes a Boolean clickable state to its implementer.
 */
package com.simplemobiletools.filemanager.pro

interface ActionMenuClick {
    fun isClickable(bool: Boolean)
}
