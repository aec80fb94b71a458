/*
 * Defines the commands a dashboard fragment can receive; because the class is sealed, a when
 * expression over it can cover every case without an else branch.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.net.Uri
import com.torvefen.docskanner.ui.views.docs.DocModel
import dialogs.DialogConfig
import events.Command

internal sealed class FragmentAction : Command {

    class OpenPath(val path: String) : FragmentAction()
    class OpenDocument(val item: DocModel) : FragmentAction()
    class ShowDocument(val docModel: DocModel) : FragmentAction()
    object Refresh : FragmentAction()
    object Dismiss : FragmentAction()
    class ApplyConfig(val config: DialogConfig) : FragmentAction()
    class OpenUri(val uri: Uri) : FragmentAction() {
        /**
         * Returns the same uri that was passed to the constructor.
         */
        val destinationUri: Uri get() = uri
    }

}
