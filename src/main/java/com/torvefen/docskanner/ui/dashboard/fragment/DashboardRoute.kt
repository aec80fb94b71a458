package com.torvefen.docskanner.ui.dashboard.fragment

import commands.Route
import java.io.File

/**
 * Where the dashboard's view model sends the screen: to merge the picked files, or to open a
 * PDF.
 */
sealed class DashboardRoute : Route {
    open class MergeFiles(val uriList: ArrayList<String>) : DashboardRoute()
    open class OpenPdf(override val file: File) : DashboardRoute(), FragmentRoute.OpenFile, DashboardRoutes.OpenPdf
}

interface FragmentRoute : Route {
    interface OpenFile : FragmentRoute {
        val file: File
    }
}

interface DashboardRoutes : Route {
    interface OpenPdf : DashboardRoutes {
        val file: File
    }
}

/**
 * The routes under the names the dashboard's view model builds them with.
 */
object CalculatorBinding {
    class ItemClickListener(uriList: ArrayList<String>) : DashboardRoute.MergeFiles(uriList)
    class OpenFile(file: File) : DashboardRoute.OpenPdf(file)
}
