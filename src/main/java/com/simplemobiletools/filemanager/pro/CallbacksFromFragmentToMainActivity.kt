/*
 * Lets a fragment tell the main activity to show or hide parts of its layout.
 */
package com.simplemobiletools.filemanager.pro

interface CallbacksFromFragmentToMainActivity {
    fun changeLayout(isVisible: Boolean)
    fun infoVisibility(isVisible: Boolean)
    fun sortByVisibility(isVisible:Boolean)
    fun threedotVisibility(isVisible: Boolean)
}
