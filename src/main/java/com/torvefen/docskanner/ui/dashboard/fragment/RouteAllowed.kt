/*
 * Permits a route, cast to FragmentRoute.OpenFile, only when checkPdfEncrypted returns false for
 * the path of its file.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import events.Route

internal fun DashboardFragment.routeAllowed(route: Route): Boolean {
    return !checkPdfEncrypted((route as FragmentRoute.OpenFile).file.path)
}
