package com.simplemobiletools.filemanager.pro

/**
 * Single callback with no arguments; the implementer must know which shortcut.
 */
interface LongPressOnShortcut {
    fun longPress()
}
