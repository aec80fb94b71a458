/*
 * Passes each received exception straight to the editor view's onEffectApplicationFailed method.
 */
package com.torvefen.docskanner.ui.views

internal class TemporaryDocFailureHandler(private val receiver: DocEditorView) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        receiver.onEffectApplicationFailed(error)
    }

}
