/*
 * Hosts a tab strip over a view pager of item-list pages for one folder category, chosen by the
 * integer passed in the fragment arguments. onCreate reads the category id and path. onViewCreated
 * builds the tabs and a matching page count, then creates the adapter and copies this fragment's
 * public fields into it, so those fields must be set before the view is created to reach the
 * pages. Tab taps and page swipes are kept in step by two listeners. The remaining public methods
 * forward menu actions either to the current page, fetched with instantiateItem at the pager's
 * current index, or to every ItemsListFragment held by the child fragment manager.
 */
package com.simplemobiletools.filemanager.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.CustomViewPager
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.filemanager.pro.databinding.FragmentItemsListViewPagerBinding
import shareit.sharekar.midrop.easyshare.copydata.R
import java.io.FilenameFilter

class ItemsListViewPagerFragment : Fragment(), CustomViewPager.PagerDisableListener {
    companion object {
        @JvmStatic
        fun newInstance(name: Int, path: String): ItemsListViewPagerFragment {
            val fragment = ItemsListViewPagerFragment()
            val bundle = Bundle()
            bundle.putInt("idExtra", name)
            bundle.putString("Path", path)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Category id that selects the heading and tab set in onViewCreated. It is also given to the
     * adapter as its id, where null becomes 0.
     */
    var folderClicked : Int? = 0
    var folderPath = ""
    var heading: String = "Photos"
    /**
     * Page count handed to the adapter. It stays 2 for the default two-tab layout and is replaced
     * for categories 7 and 196, and it must equal the number of tabs added.
     */
    var tabCount: Int = 2
    var itemsListViewPagerAdapter: ItemsListViewPagerAdapter? = null
    /**
     * These fields are read once, when onViewCreated copies them into the adapter; setting them
     * afterwards does not reach existing pages, apart from the grid flag, which changeLayout
     * pushes separately.
     */
    var listener: ItemClickListener? = null
    var listenerUpdate : ActivityUpdateListener? = null
    var fileFilter: FilenameFilter? = null
    var savedStatus : Boolean = false
    var statusType : Int? = -1
    var title: String? = null
    var gridLayout = false
    /**
     * Non-null only between onCreateView and onDestroyView; every later use goes through it, and
     * the methods that use !! on it throw outside that window.
     */
    private var binding: FragmentItemsListViewPagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // getInt returns 0 when the key is absent, so folderClicked is null only when there are no
        // arguments at all.
        folderClicked = arguments?.getInt("idExtra")
        // When the arguments or the "Path" entry are null, toString on the null value yields the
        // text "null" rather than an empty string.
        folderPath = arguments?.getString("Path").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentItemsListViewPagerBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = binding?.tabsItmlist
        val viewPager = binding?.viewPagerItmlist
        // The heading becomes the first tab label in the default branch below. Any id not listed,
        // such as 0 or 4, gives an empty label, and 98 gets its own heading but falls into the
        // default two-tab layout.
        heading = when(folderClicked) {
            1 -> getString(com.beldarex.hiderx.R.string.stringIdFolderFirst)
            2 -> getString(com.beldarex.hiderx.R.string.stringIdFolderSecond)
            3 -> getString(com.beldarex.hiderx.R.string.stringIdFolderThird)
            5 -> getString(R.string.stringIdFolderFifth)
            6 -> getString(com.example.resources.R.string.stringIdFolderSixth)
            7 -> getString(R.string.stringIdDocuments)
            8 -> getString(com.simplemobiletools.commons.R.string.stringIdFolderEighth)
            196 -> getString(com.example.resources.R.string.stringIdApps)  // Apps
            98 -> getString(com.simplemobiletools.filemanager.pro.R.string.pdf_reader)
            else -> ""
        }
        when (folderClicked) {
            7 -> {
                // Keeps one page on each side of the current one alive; the other document-type
                // pages are released and rebuilt when the user returns to them.
                viewPager?.offscreenPageLimit = 1
                tabs?.addTab(tabs.newTab().setText("All"))
                tabs?.addTab(tabs.newTab().setText("PDF"))
                tabs?.addTab(tabs.newTab().setText("DOC"))
                tabs?.addTab(tabs.newTab().setText("DOCX"))
                tabs?.addTab(tabs.newTab().setText("XLS"))
                tabs?.addTab(tabs.newTab().setText("XLSX"))
                tabs?.addTab(tabs.newTab().setText("TXT"))
                tabs?.addTab(tabs.newTab().setText("PPT"))
                tabs?.addTab(tabs.newTab().setText("PPTX"))
                tabs?.addTab(tabs.newTab().setText(getString(R.string.stringIdLastTab)))
                tabs?.tabMode = TabLayout.MODE_SCROLLABLE
                // Ten tabs were added (All, eight extensions, and the last tab), so 2 + 8 = 10
                // pages line up one to one with the tabs.
                tabCount = 2 + 8
                // The first child of a TabLayout is its internal strip, holding one view per tab
                // in tab order, so index i addresses tab i. The 50 dp minimum is converted to
                // pixels, for example 100 px at density 2.0.
                for (i in 0 until (tabs?.tabCount ?: 0)) {
                    val tab =
                        (tabs?.getChildAt(0) as ViewGroup).getChildAt(
                            i
                        )
                    tab.minimumWidth = ((50 * resources.displayMetrics.density).toInt())
                }
            }
            196 -> {
                // With three pages, a limit of 3 keeps every page alive whichever one is shown, so
                // switching among the app lists does not rebuild them.
                viewPager?.offscreenPageLimit = 3
                tabs?.addTab(tabs.newTab().setText(getString(com.simplemobiletools.filemanager.pro.R.string.installed_apps)))
                tabs?.addTab(tabs.newTab().setText(getString(com.simplemobiletools.filemanager.pro.R.string.system_apps)))
                tabs?.addTab(tabs.newTab().setText(getString(com.simplemobiletools.filemanager.pro.R.string.apk_files)))
                // Matches the three tabs above: installed apps, system apps and APK files.
                tabCount = 2 + 1
                tabs?.tabMode = TabLayout.MODE_SCROLLABLE
                for (i in 0 until (tabs?.tabCount ?: 0)) {
                    val tab =
                        (tabs?.getChildAt(0) as ViewGroup).getChildAt(
                            i
                        )
                    tab.minimumWidth = ((50 * resources.displayMetrics.density).toInt())
                }
            }
            else -> {
                // Two tabs, the heading and the shared last tab, which matches the default
                // tabCount of 2.
                tabs?.addTab(tabs.newTab().setText(heading))
                tabs?.addTab(tabs.newTab().setText(getString(R.string.stringIdLastTab)))
            }
        }
        tabs?.tabGravity = TabLayout.GRAVITY_CENTER
        if (activity != null) {
            // The adapter is skipped when the fragment has no activity. It uses childFragmentManager,
            // so page fragments are registered with this fragment.
            itemsListViewPagerAdapter = ItemsListViewPagerAdapter(childFragmentManager, tabCount)
            viewPager?.adapter = itemsListViewPagerAdapter
            // The adapter copies are a snapshot; the adapter is only configured after it is
            // attached to the pager, so these values must be in place before the pager first asks
            // for pages.
            itemsListViewPagerAdapter?.id = folderClicked ?: 0
            itemsListViewPagerAdapter?.path = folderPath
            // Passes this fragment to the adapter as its PagerDisableListener, which gives the
            // adapter a route back to disablePager.
            itemsListViewPagerAdapter?.disableViewPager = this

            itemsListViewPagerAdapter?.listener2 = listener
            itemsListViewPagerAdapter?.listenerUpdate2 = listenerUpdate
            itemsListViewPagerAdapter?.fileFilter2 = fileFilter
            itemsListViewPagerAdapter?.savedStatus2 = savedStatus
            itemsListViewPagerAdapter?.statusType2 = statusType
            itemsListViewPagerAdapter?.title2 = title
            itemsListViewPagerAdapter?.gridlayout = gridLayout
        }
        // Swiping selects the matching tab, and the tab listener below moves the pager when a tab
        // is tapped, so each side follows the other.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        // Whenever a new tab is clicked
        tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }


    /**
     * The argument goes unchanged to setPagingEnabled, so true allows swiping. The tab touch
     * listeners return !disable: with true they return false and taps reach the tabs, and with
     * false they consume every touch, blocking tab taps while swiping is also stopped.
     */
    override fun disablePager(disable: Boolean) {
        binding?.viewPagerItmlist?.setPagingEnabled(disable)
        // Each call sets a fresh listener on every tab view, replacing the previous one, so
        // repeated calls do not stack.
        for (i in 0 until (binding?.tabsItmlist?.tabCount ?: 0)) {
            val tab: TabLayout.Tab? =
                binding?.tabsItmlist?.getTabAt(i)
            if (tab != null) {
                View.OnTouchListener { _, _ -> !disable }.also {
                    (binding?.tabsItmlist?.getChildAt(0)
                            as ViewGroup).getChildAt(i)?.setOnTouchListener(
                        it
                    )
                }
            }
        }
    }

    fun changeLayout(gridLayoutStateShared: Boolean) {
        // Only pages currently held in the child fragment manager are updated. Pages created
        // later take the layout from the adapter.
        itemsListViewPagerAdapter?.gridlayout = gridLayoutStateShared
        // The cast only serves as a null check on the adapter; the loop itself walks the child
        // fragment manager.
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.changeLayoutStyle(gridLayoutStateShared)
                }
            }
        }
    }

    /**
     * instantiateItem returns the page already held for the current index or creates it, so the
     * search always reaches the visible page. Nothing happens when there is no adapter, and the !!
     * calls throw if the view is gone.
     */
    fun searchItem(txt: String) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.searchInFolder(txt)
            }
        }
    }
    /**
     * The same current-page forwarding is used by send, move, copy_to, copy_path, rename, details,
     * delete, compress, decompress, hide, unhide and openWith; each acts only on the visible page
     * and ignores it if it is not an ItemsListFragment.
     */
    fun send(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.send()
            }
        }
    }
    fun move(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.move()
            }
        }
    }
    fun copy_to(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.copy_to()
            }
        }
    }
    fun copy_path(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.copy_path()
            }
        }
    }
    fun rename(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.rename()
            }
        }
    }

    /**
     * Like the other single-page actions, this needs the binding, so it must run while the view
     * exists.
     */
    fun details(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.details()
            }
        }
    }
    fun delete(){
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.delete()
            }
        }
    }
    fun compress() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.compress()
            }
        }
    }
    fun decompress() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.decompress()
            }
        }
    }
    fun hide() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.hide()
            }
       }
    }
    /**
     * Reaches list fragments by three routes: every adapter position, which may create pages not
     * yet built; fragments added directly to the activity; and this fragment's children. Adapter
     * pages also sit in the child fragment manager, so the same page can receive Hidden more than
     * once.
     */
    fun Hidden(showHid : Boolean) {
        // Pages held by the adapter
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        if (binding?.viewPagerItmlist != null) {
            adapter?.let {
                // Walks all count positions, not only the visible ones, so off-screen pages also
                // get the flag.
                for (i in 0 until (it.count)) {
                    val fragment = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
                        ?.instantiateItem(binding?.viewPagerItmlist!!, i) as? Fragment
                    if (fragment is ItemsListFragment) {
                        fragment.Hidden(showHid)
                    }
                }
            }
        }
        // Fragments attached to the activity
        activity?.supportFragmentManager?.fragments?.forEach { fragment ->
            if (fragment is ItemsListFragment && fragment.isAdded) {
                fragment.Hidden(showHid)
            }
        }
        // Fragments attached to this fragment
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is ItemsListFragment && fragment.isAdded) {
                fragment.Hidden(showHid)
            }
        }
    }


    /**
     * Sort actions reach only pages currently held in the child fragment manager; unlike Hidden,
     * they never create missing pages, which rely on their own state when built later.
     */
    fun date_new_first_threedot(hiddenItemsShow : Boolean) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.date_new_first_threedot(hiddenItemsShow)
                }
            }
        }
    }

    fun date_old_first_threedot(hiddenItemsShow : Boolean) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.date_old_first_threedot(hiddenItemsShow)
                }
            }
        }
    }

    /**
     * Runs for every held page, so all live tabs share the same ordering after the call.
     */
    fun file_name_a_z_threedot(hiddenItemsShow : Boolean) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.file_name_a_z_threedot(hiddenItemsShow)
                }
            }
        }
    }

    fun file_name_z_a_threedot(hiddenItemsShow : Boolean) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.file_name_z_a_threedot(hiddenItemsShow)
                }
            }
        }
    }


    fun size_largest_first_threedot(hiddenItemsShow : Boolean) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.size_largest_first_threedot(hiddenItemsShow)
                }
            }
        }
    }

    /**
     * Same broadcast as the other sort methods; the cast adapter is used only to skip the loop
     * when no adapter exists.
     */
    fun size_smallest_first_threedot( hiddenItemsShow : Boolean) {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is ItemsListFragment) {
                    fragment.size_smallest_first_threedot(hiddenItemsShow)
                }
            }
        }
    }

    fun unhide() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.unhide()
            }
        }
    }
    fun openWith() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.openWith()
            }
        }
    }

    /**
     * Lets the visible page react to the search text being cleared; pages off screen keep whatever
     * search state they had.
     */
    fun searchTextIsEmpty() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.searchTextIsEmpty()
            }
        }
    }

    /**
     * Forwards to the page's openHashmapFolders, which has a different capitalization from this
     * method's name.
     */
    fun openHashMapFolders() {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
                fragment.openHashmapFolders()
            }
        }
    }

    /**
     * Reports the visible page's canExitFromHashMap. It returns true when there is no adapter or
     * when the page is not an ItemsListFragment, so callers treat those cases as free to exit.
     */
    fun canExitFromViewPager(): Boolean {
        val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
        adapter?.let {
            val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, (binding?.viewPagerItmlist?.currentItem!!))
            if (fragment is ItemsListFragment) {
               return fragment.canExitFromHashMap
            }
        }
        return true
    }

    /**
     * runCatching swallows any exception, including the one thrown by !! when the binding is gone,
     * so the call quietly does nothing in that case; its result is discarded.
     */
    fun refreshPdfs() {
        runCatching {
            val adapter = (itemsListViewPagerAdapter as FragmentStatePagerAdapter?)
            adapter?.let {
                // Only the visible page is refreshed; other held pages keep their current list.
                val fragment = it.instantiateItem(binding?.viewPagerItmlist!!, binding?.viewPagerItmlist?.currentItem!!)
                if (fragment is ItemsListFragment) {
                    fragment.fromresultLauncherOfPdf()
                }
            }
        }
    }
}
