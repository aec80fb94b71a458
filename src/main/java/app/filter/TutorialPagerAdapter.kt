/*
 * Supplies two tutorial pages and passes each position as the page's layoutMode, so position 0
 * gets the full layout and position 1 the compact one.
 */
package app.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TutorialPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return CompactTutorialFragment.newInstance(position)
    }
}
