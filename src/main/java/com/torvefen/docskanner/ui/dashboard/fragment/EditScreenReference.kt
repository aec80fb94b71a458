/*
 * Wraps the view model's edit-screen handler as a one-argument function taking the document.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import com.torvefen.docskanner.ui.views.docs.DocModel

class EditScreenReference(private val viewModel: DashboardViewModel) : Function1<DocModel, Unit> {
    override fun invoke(p1: DocModel) {
        viewModel.onEditScreen(p1)
    }
}
