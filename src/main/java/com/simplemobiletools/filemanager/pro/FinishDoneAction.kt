/*
 * Closes the screen, ignoring any exception, then re-enables the done button.
 */
package com.simplemobiletools.filemanager.pro

fun AddShortcutActivity.finishDoneAction() {
    runCatching {
        onBackPressed()
    }
    isDoneActionInProgress = false
    binding.done.isEnabled = true
}
