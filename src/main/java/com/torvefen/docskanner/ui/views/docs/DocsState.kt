/*
 * Three list-screen states: loaded models, loading or failure.
 */
package com.torvefen.docskanner.ui.views.docs

sealed class DocsState {

    data class Result(val model: List<DocModel>) : DocsState()

    object Loading : DocsState()

    object Failure : DocsState()
}
