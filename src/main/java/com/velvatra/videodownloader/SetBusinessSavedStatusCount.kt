/*
 * Shows tgStatusCount with businessStatusCount as its text when the count is positive, otherwise
 * hides it; nothing happens when there is no bottom sheet view.
 */
package com.velvatra.videodownloader

import viewutils.ViewVisibility

suspend fun setBusinessSavedStatusCount(activity: BrowserActivity) {
        val view = activity.statusBottomSheetView
        if (activity.businessStatusCount > 0) {
            view?.tgStatusCount?.let { ViewVisibility.show(it) }
            view?.tgStatusCount?.text = activity.businessStatusCount.toString()
        } else {
            view?.tgStatusCount?.let { ViewVisibility.hide(it) }
        }
    }
