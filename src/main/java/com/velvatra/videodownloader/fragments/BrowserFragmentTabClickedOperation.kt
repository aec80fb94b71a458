/*
 * Saves the clicked tab's snapshot and reloads the tab list. It first assigns a database key when
 * the fragment has no tab id, then stores the bitmaps, title and url under that id. Finally it
 * replaces the shared holder's list with all tabs read back from the database.
 */
package com.velvatra.videodownloader.fragments

import android.graphics.Bitmap
import com.velvatra.videodownloader.BrowserTabEntity
import com.velvatra.videodownloader.BrowserTabsDatabase
import com.velvatra.videodownloader.getAllTabData
import com.velvatra.videodownloader.getBrowserTabsDao
import com.velvatra.videodownloader.getPrimaryKey
import kotlin.jvm.internal.Ref

class BrowserFragmentTabClickedOperation(
    private val fragment: BrowserFragment,
    private val bitmap: Bitmap?,
    private val favIconBitmap: Bitmap?,
    private val titleWebview: String?,
    private val urlWeb: String?,
    private val browserLists: Ref.ObjectRef<ArrayList<BrowserTabEntity>?>
) {
    operator fun invoke() {
        // A tabId of 0 means no id has been assigned yet. The key is fetched only while an
        // activity is attached, since requireActivity would throw otherwise.
        if (fragment.tabId == 0 && fragment.activity != null) {
            fragment.tabId = BrowserTabsDatabase.getInstance(fragment.requireActivity())
                .getBrowserTabsDao().getPrimaryKey()
        }

        // This runs even when tabId is still 0 because no activity was attached.
        fragment.saveBitmapIntoDataBaseonTabClicked(
            fragment.tabId,
            bitmap,
            favIconBitmap,
            titleWebview,
            urlWeb
        )

        // Update data into browserList
        val lists = fragment.activity?.let {
            BrowserTabsDatabase.getInstance(it)
                .getBrowserTabsDao().getAllTabData()
        }
        // A null or empty result leaves the holder's previous list in place, so the callback still
        // receives the earlier tabs.
        if (lists?.isNotEmpty() == true) {
            browserLists.element = lists as ArrayList<BrowserTabEntity>
        }
    }

}
