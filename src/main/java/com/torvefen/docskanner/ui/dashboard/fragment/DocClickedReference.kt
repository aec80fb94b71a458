/*
 * Wraps the view model's document-click handler as a one-argument function taking the clicked
 * document.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import com.torvefen.docskanner.ui.views.docs.DocModel

class DocClickedReference(private val viewModel: DashboardViewModel) : Function1<DocModel, Unit> {
    override fun invoke(p1: DocModel) {
       viewModel.onDocClicked(p1)
    }
}
