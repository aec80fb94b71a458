package com.simplemobiletools.filemanager.pro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.example.resources.getSupportedDocumentMimeTypes
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.CustomViewPager
import com.simplemobiletools.commons.ItemClickListener
import java.io.FilenameFilter

/**
 * Only the visible page is resumed. Settings below are copied into each fragment when it is built,
 * so set them before pages are created.
 */
class ItemsListViewPagerAdapter(fm: FragmentManager, private val tabCount: Int) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val extraDocumentMimeTypes: List<String> = getSupportedDocumentMimeTypes()

    var listener2: ItemClickListener? = null
    var disableViewPager: CustomViewPager.PagerDisableListener? = null
    var gridlayout = false
    var fileFilter2: FilenameFilter? = null
    var savedStatus2 = false
    var title2: String ?=null
    var statusType2: Int? = -1
    var path = ""
    var id:Int = 1
    var idSecondItem: Int = 1
    var listenerUpdate2: ActivityUpdateListener? = null

    override fun getItem(position: Int): Fragment {
        // Tab n takes the (n-1)th supported type. Position 0 gives getOrNull(-1), so the first tab
        // and tabs past the list get null.
        val mimeType: String? = extraDocumentMimeTypes.getOrNull(position - 1)

        // Only id 196 passes the tab position as index; every other id gets -1.
        val idIndex = if (id == 196) position else -1

        when (position) {
            0 -> {
                return ItemsListFragment.newInstance(id, path,mimeType, idIndex).apply {
                    listener = listener2
                    listenerUpdate= listenerUpdate2
                    fileFilter = fileFilter2
                    savedStatus = savedStatus2
                    statusType = statusType2
                    title = title2
                    disableViewPagerFrag = disableViewPager
                    gridLayout = gridlayout
                }
            }
            (tabCount - 1) -> {
                // the last tab shows the item type paired with the current one
                idSecondItem = when (id) {
                    // Ids not listed keep the previous idSecondItem, which starts at 1.
                    1 -> 102
                    2 -> 101
                    3 -> 103
                    5 -> 104
                    6 -> 105
                    7 -> 106
                    98 -> 107
                    196 -> 196
                    else -> idSecondItem
                }
                // The last tab never gets a mime type. With tabCount 1, position 0 takes the first
                // branch, so this paired tab is never built.
                return ItemsListFragment.newInstance(idSecondItem, path, null, idIndex).apply {
                    listener = listener2
                    listenerUpdate= listenerUpdate2
                    fileFilter = fileFilter2
                    savedStatus = savedStatus2
                    statusType = statusType2
                    title = title2
                    disableViewPagerFrag = disableViewPager
                    gridLayout = gridlayout
                }
            }
            else -> {
                return ItemsListFragment.newInstance(id, path, mimeType, idIndex).apply {
                    listener = listener2
                    listenerUpdate= listenerUpdate2
                    fileFilter = fileFilter2
                    savedStatus = savedStatus2
                    statusType = statusType2
                    title = title2
                    disableViewPagerFrag = disableViewPager
                    gridLayout = gridlayout
                }
            }
        }
    }

    override fun getCount(): Int {
        return tabCount
    }
}
