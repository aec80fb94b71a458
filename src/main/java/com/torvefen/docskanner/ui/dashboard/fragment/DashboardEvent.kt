/*
 * Defines the closed set of dashboard events, each also a Command, so a when expression over
 * DashboardEvent must cover every case listed here.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.net.Uri
import com.torvefen.docskanner.ui.views.docs.DocModel
import commands.Command
import config.DialogConfig

internal sealed class DashboardEvent : Command {

    class PathSelected(val path: String) : DashboardEvent()
    class ItemClicked(val item: DocModel) : DashboardEvent()
    class DocSelected(val docModel: DocModel) : DashboardEvent()
    /**
     * These are singletons because they carry no data.
     */
    object Refresh : DashboardEvent()
    object Dismiss : DashboardEvent()
    class ConfigChanged(val config: DialogConfig) : DashboardEvent()
    class DestinationSelected(val destinationUri: Uri) : DashboardEvent()

}
