/*
 * Calls the editor view's onImageLoaded each time this no-argument function is invoked.
 */
package com.torvefen.docskanner.ui.views

internal class ImageReloadCallback(private val receiver: DocEditorView) : () -> Unit {

    override fun invoke() {
        receiver.onImageLoaded()
    }

}
