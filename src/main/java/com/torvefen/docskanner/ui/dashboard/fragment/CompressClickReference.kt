/*
 * Wraps the view model's compress handler as a one-argument function taking the clicked document.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import com.torvefen.docskanner.ui.views.docs.DocModel

class CompressClickReference(private val viewModel: DashboardViewModel) : Function1<DocModel, Unit>{
    override fun invoke(p1: DocModel) {
        viewModel.onCompressClick(p1)

    }
}
