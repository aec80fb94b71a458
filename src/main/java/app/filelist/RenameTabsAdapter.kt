/*
 * Serves a single-page pager whose page is a rename view implementing RenameTab. instantiateItem
 * inflates it, registers it by position and initialises it with the paths; destroyItem unregisters
 * it. applyRename forwards confirmation to the page registered at the given index, so it needs
 * that page to exist at that moment.
 */
package app.filelist

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.simplemobiletools.commons.activities.BaseSimpleActivity

import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.interfaces.RenameTab

class RenameTabsAdapter(private val activity: BaseSimpleActivity,
                        private val paths: ArrayList<String>) : PagerAdapter() {
    /**
     * Holds only the currently instantiated pages; an index with no live page makes applyRename
     * fail on a null tab.
     */
    private var renameTabs: SparseArray<RenameTab> = SparseArray()

    fun applyRename(enabled: Boolean, currentPageIndex: Int, callback: (newPaths: HashMap<String, String>, namingErrors: HashMap<String, String>, allRestrictions: HashMap<String, String>) -> Unit) {
        val currentTab = renameTabs[currentPageIndex]
        currentTab.dialogConfirmed(enabled, callback)
    }

    override fun getCount(): Int {
        // Matches layoutForPosition, which inflates only position 0.
        return 1
    }

    /**
     * Each page's key object is its own view.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = layoutForPosition(position)
        val view = LayoutInflater.from(activity).inflate(layout, container, false)
        container.addView(view)

        // The layout root must implement RenameTab, or the cast throws; registration happens
        // before initTab.
        renameTabs.put(position, view as RenameTab)
        view.initTab(activity, paths)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        renameTabs.remove(position)
        container.removeView(item as View)
    }

    private fun layoutForPosition(position: Int) = when (position) {
        // Any other position throws.
        0 -> R.layout.C
        else -> throw RuntimeException("Only 2 tabs allowed")
    }
}
