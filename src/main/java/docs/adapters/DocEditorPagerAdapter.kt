/*
 * Supplies a pager with one DocEditorFragment per DocModel, passing the document path in the
 * fragment's arguments and giving every fragment the same save listener. Only the visible page's
 * fragment is resumed.
 */
package docs.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torvefen.docskanner.ui.editor.DocEditorFragment
import com.torvefen.docskanner.ui.views.docs.DocModel

class DocEditorPagerAdapter(
    manager: FragmentManager?,

    var model: ArrayList<DocModel>,
    var mCallback: DocSaveListener

) : FragmentStatePagerAdapter(manager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return model?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("filter_filepath", model.get(position).path)
        val docEditorFragment = DocEditorFragment()
        docEditorFragment.arguments = bundle
        docEditorFragment.setDocSaveListener(mCallback)
        return docEditorFragment
    }

    /**
     * Returning POSITION_NONE for every item makes the pager treat all pages as changed on each
     * notifyDataSetChanged, so their fragments are rebuilt from the current model list.
     */
    override fun getItemPosition(any: Any): Int {
        return FragmentStatePagerAdapter.POSITION_NONE
    }

}
