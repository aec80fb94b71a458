/*
 * Wraps the view model's share handler as a function object that takes the document first, then a
 * Context.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.content.Context
import com.torvefen.docskanner.ui.views.docs.DocModel

class ShareClickReference(private val viewModel: DashboardViewModel) : Function2<DocModel , Context, Unit>{
    override fun invoke(p1: DocModel, p2: Context) {
        viewModel.onShareClicked(p1,p2)
    }
}
