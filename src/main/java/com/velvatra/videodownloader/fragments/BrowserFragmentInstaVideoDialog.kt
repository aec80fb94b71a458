/*
 * Dismisses any prefetch dialog and, only while the activity is alive, shows the reels bottom
 * sheet with vidData and the fragment's mVideoDetailsModel.
 */
package com.velvatra.videodownloader.fragments

import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.BottomSheetUtility

class BrowserFragmentInstaVideoDialog(private val fragment: BrowserFragment, private val vidData: String?) {


    fun invoke() {
        fragment.preFetchDialog?.dismiss()

        if (ThemeUtils.instance.isActivityAlive(fragment.activity)) {
            fragment.activity?.let {
                BottomSheetUtility.showInstaReelsBottomSheet(
                    it,
                    vidData.orEmpty(),
                    fragment.mVideoDetailsModel, "", vidData
                )
            }
        }
    }

}
