/*
 * Load state of the document list: loading, failed, or loaded with models; Idle is the same object
 * as Loading.
 */
package com.torvefen.docskanner.ui.views.docs

sealed class DocsUiState {

    object Loading : DocsUiState()

    object Failure : DocsUiState()

    data class Success(val models: List<DocModel>) : DocsUiState()

    companion object {
        /**
         * Nothing loaded yet: shown as loading.
         */
        val Idle: DocsUiState get() = Loading
    }
}
