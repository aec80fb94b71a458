/*
 * Supplies one FileTabFragment per pager page, each built by the factory with the page index, and
 * reports the tab count given to the constructor. Because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package app.filelist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.filelist.ui.FileTabFragment

class TabPagerAdapter(fm: FragmentManager, private var tabCount:Int):
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return tabCount
    }

    override fun getItem(i: Int): Fragment {
        // Indices 0 through 7 are supported, and any other index throws; a tabCount above 8 fails
        // as soon as page 8 is requested.
        return when (i) {
            0 -> FileTabFragment.Factory.newInstance(0)
            1 -> FileTabFragment.Factory.newInstance(1)
            2 -> FileTabFragment.Factory.newInstance(2)
            3 -> FileTabFragment.Factory.newInstance(3)
            4 -> FileTabFragment.Factory.newInstance(4)
            5 -> FileTabFragment.Factory.newInstance(5)
            6 -> FileTabFragment.Factory.newInstance(6)
            7 -> FileTabFragment.Factory.newInstance(7)
            else -> throw NullPointerException()
        }
    }
}
