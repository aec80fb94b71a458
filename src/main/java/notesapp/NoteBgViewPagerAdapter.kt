/*
 * Supplies a ViewPager2 with tabCount pages, each a ContentFragment built for its position;
 * FragmentStateAdapter keeps and restores those fragments' state.
 */
package notesapp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NoteBgViewPagerAdapter(fa: FragmentActivity, private val tabCount: Int) : FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        return ContentFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        return tabCount
    }
}
