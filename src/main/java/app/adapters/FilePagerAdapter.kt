/*
 * Supplies a pager with pageCount pages, each a FileTabFragment created by
 * FileTabFragment.Factory.newInstance with its own position as the argument. The state-saving base
 * class recreates pages on demand, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
 * page is resumed.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.filelist.ui.FileTabFragment

class FilePagerAdapter(
    fm: FragmentManager,
    private val pageCount:Int
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return FileTabFragment.Factory.newInstance(0)
            1 -> return FileTabFragment.Factory.newInstance(1)
            2 -> return FileTabFragment.Factory.newInstance(2)
            3 -> return FileTabFragment.Factory.newInstance(3)
            4 -> return FileTabFragment.Factory.newInstance(4)
            5 -> return FileTabFragment.Factory.newInstance(5)
            6 -> return FileTabFragment.Factory.newInstance(6)
            7 -> return FileTabFragment.Factory.newInstance(7)
        }

        // A position outside 0 to 7 reaches this line and throws a NullPointerException, so
        // pageCount must stay at 8 or below.
        return null!!
    }

}
