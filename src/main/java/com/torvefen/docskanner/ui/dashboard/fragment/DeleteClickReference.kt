/*
 * Wraps the view model's delete handler as a function object, passing the Context and then the
 * document through in that order.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.content.Context
import com.torvefen.docskanner.ui.views.docs.DocModel

class DeleteClickReference(private val viewModel: DashboardViewModel) : Function2<Context, DocModel, Unit> {
    override fun invoke(p1: Context, p2: DocModel) {
       viewModel.onDeleteClick(p1,p2)
    }
}
