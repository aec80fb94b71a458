/*
 * Feeds a ViewPager one CropFragment per page, built from the page index and its file path.
 * FragmentStatePagerAdapter saves the state of pages that are off screen, and only the current
 * fragment is resumed.
 */
package editorbase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torvefen.docskanner.ui.views.docs.DocModel
import ui.crop.CropFragment

/**
 * One crop page per document page, in order.
 */
@Suppress("DEPRECATION")
class CropPagerAdapter(
    manager: FragmentManager,
    private val pages: List<DocModel>
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = CropFragment.newInstance(position, pages[position].filePath)

    /**
     * POSITION_NONE makes each notifyDataSetChanged rebuild every page, so no fragment keeps an
     * outdated position or path.
     */
    override fun getItemPosition(any: Any): Int = POSITION_NONE
}
