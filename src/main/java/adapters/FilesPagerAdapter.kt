/*
 * Builds swipeable ViewPagerFragment pages from either a list of HiddenFiles or a list of
 * FileDataClass entries. A non-empty hiddenFiles always wins over files. Each page receives the
 * shared FileRemovalListener, and pages are rebuilt on every data change.
 */
package adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.fragments.ViewPagerFragment
import listeners.FileRemovalListener

class FilesPagerAdapter(fragmentManager: FragmentManager,
                        var hiddenFiles: List<HiddenFiles>?,
                        var files: ArrayList<FileDataClass>?,
                        private val onPagerItemsClickLister: FileRemovalListener)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        // For example, an empty hiddenFiles with 5 files gives 5 pages, and both lists being null
        // gives 0.
        return if (hiddenFiles.isNullOrEmpty()) (files?.size ?: 0) else hiddenFiles!!.size
    }

    override fun getItem(position: Int): Fragment {
        val v = if (hiddenFiles.isNullOrEmpty()) {
            ViewPagerFragment.Factory.newInstance(null, files?.get(position))
        } else
            ViewPagerFragment.Factory.newInstance(hiddenFiles!![position], null)
        // The callback is set on the instance after newInstance rather than passed in through it.
        v.callback = onPagerItemsClickLister
        return v
    }

    override fun getItemPosition(any: Any): Int {
        // POSITION_NONE makes every page get destroyed and recreated on notifyDataSetChanged, so a
        // removed entry's page does not linger.
        return POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        val parcelable = super.saveState()
        // Only the fragment saved states are dropped; the rest of the bundle from super is
        // returned unchanged.
        val bundle: Bundle? = parcelable as? Bundle
        // the saved fragment states are not kept
        if (bundle != null) {
            bundle.remove("states")
        }
        return parcelable
    }
}
