/*
 * Shows a swipeable pager over either a HiddenFiles list or a FileDataClass list, opened at a
 * given position, with toolbar buttons that forward actions to the page currently shown.
 * newInstance puts the chosen list in a static holder and the position in the arguments. onCreate
 * reads both back, and onActivityCreated builds a FilesPagerAdapter for whichever list is
 * non-empty. When a page reports a removal through FileRemovalListener, the matching list shrinks,
 * the adapter is refreshed, and an emptied list sends the host activity back.
 */
package com.beldarex.hiderx.fragments

import adapters.FilesPagerAdapter
import app.ui.binding2.PagerLayoutBinding
import listeners.FileRemovalListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.beldarex.hiderx.activity.CameraFolderActivity
import com.beldarex.hiderx.activity.FilemanagerActivity
import com.beldarex.hiderx.activity.PhotosActivity
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.dataclass.FileDataClass

class PhotoPagerFragment : Fragment(),FileRemovalListener {

    private var hiddenFiles:ArrayList<HiddenFiles>?=null
    private var fileDataList:ArrayList<FileDataClass>?=null
    private var position: Int = 0
    private var adapter:FilesPagerAdapter?=null
    private val binding:PagerLayoutBinding by  lazy {
        PagerLayoutBinding.inflate(layoutInflater)
    }


    /**
     * Asks the pager's adapter for the item at the current index, cast to ViewPagerFragment, and
     * tells it to share. A null adapter or null item does nothing.
     */
    fun onFirstClick(view: View?) {
        val current = binding.pager.currentItem
        val fragment = binding.pager.adapter?.instantiateItem(
                binding.pager, current) as ViewPagerFragment?
        fragment?.share()
    }

     /**
      * Same lookup as onFirstClick, and the current page then shows its delete dialog.
      */
     fun onSecondClick(view: View?) {
        val current = binding.pager.currentItem
        val fragment = binding.pager.adapter?.instantiateItem(
                binding.pager, current) as ViewPagerFragment?
        fragment?.showDeleteDialog()
    }

     /**
      * Same lookup, and the current page then shows its properties.
      */
     fun onThirdClick(view: View?) {
        val current = binding.pager.currentItem
        val fragment = binding.pager.adapter?.instantiateItem(
                binding.pager, current) as ViewPagerFragment?
        fragment?.showProperties()
    }

     /**
      * Same lookup, and the current page then opens its unhide dialog.
      */
     fun onFourthClick(view: View?) {
        val current = binding.pager.currentItem
        val fragment = binding.pager.adapter?.instantiateItem(
                binding.pager, current) as ViewPagerFragment?
        fragment?.openUnhideDialog()
    }

    /**
     * Same lookup, and the current page then handles going back.
     */
    fun onFifthClick(view:View?){
        val current = binding.pager.currentItem
        val fragment = binding.pager.adapter?.instantiateItem(
                binding.pager, current) as ViewPagerFragment?
        fragment?.goBack()
    }




    /**
     * Does nothing when the pager was opened with a FileDataClass list, because hiddenFiles is
     * then null. Otherwise it drops the item, hands the list to the adapter and refreshes it. When
     * the last item goes (for example 1 left, 0 after removal), it calls onBackPressed on the host
     * activity, as every branch of the when does.
     */
    override fun onHiddenFileRemoved(hiddenFile: HiddenFiles) {
        hiddenFiles?.let {
            it.remove(hiddenFile)
            adapter?.hiddenFiles = it
            adapter?.notifyDataSetChanged()
            binding.pager.invalidate()
            if (it.size==0){
                when(activity){
                    is PhotosActivity->(activity as PhotosActivity).onBackPressed()
                    is CameraFolderActivity->(activity as CameraFolderActivity).onBackPressed()
                    is FilemanagerActivity->(activity as FilemanagerActivity).onBackPressed()
                    else->activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * HiddenFiles take precedence, and the return skips the FileDataClass branch. If both lists
     * are null or empty, the pager gets no adapter. activity!! throws if the fragment is not
     * attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hiddenFiles?.let {
            if (it.size > 0){
                adapter= FilesPagerAdapter(activity!!.supportFragmentManager,it,null,this)
                binding.pager.adapter= adapter
                binding.pager.currentItem = position
                return
            }
        }

        fileDataList?.let {
            if (it.size > 0){
                adapter= FilesPagerAdapter(activity!!.supportFragmentManager,null,it,this)
                binding.pager.adapter= adapter
                binding.pager.currentItem = position
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both lists stay null and position stays 0.
        arguments?.let {
            // The lists are handed over through static holders, only the position goes in the bundle
            if (PhotoListHolder.hasValue()) {
                hiddenFiles = PhotoListHolder.getValue() as ArrayList<HiddenFiles>
            } else {
                if (HiddenFilesHolder.hasValue()){
                    fileDataList = HiddenFilesHolder.getValue() as ArrayList<FileDataClass>
                }
            }
            // Bundle.getInt gives 0 when the key is missing.
            position = it.getInt("POSITION_EXTRA")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lazy binding inflates once per fragment instance, so each call returns the same root
        // view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Button wiring: linearTwo shares, linearOne deletes, imageTwo shows properties,
        // linearThree unhides and imageHeader goes back.
        binding.linearTwo.setOnClickListener(this::onFirstClick)

        binding.linearOne.setOnClickListener(this::onSecondClick)

        binding.imageTwo.setOnClickListener(this::onThirdClick)

        binding.linearThree.setOnClickListener(this::onFourthClick)

        binding.imageHeader.setOnClickListener(this::onFifthClick)


    }

    /**
     * Mirrors onHiddenFileRemoved for the FileDataClass list, updating the adapter's files
     * instead.
     */
    override fun onFileDataRemoved(fileData: FileDataClass) {
        fileDataList?.let {
            it.remove(fileData)
            adapter?.files = it
            adapter?.notifyDataSetChanged()
            binding.pager.invalidate()
            if (it.size==0){
                when(activity){
                    is PhotosActivity->(activity as PhotosActivity).onBackPressed()
                    is CameraFolderActivity->(activity as CameraFolderActivity).onBackPressed()
                    is FilemanagerActivity->(activity as FilemanagerActivity).onBackPressed()
                    else->activity?.onBackPressed()
                }
            }
        }
    }


    companion object {
        /**
         * If both lists are passed, fileDataList wins, because its block runs second and clears
         * PhotoListHolder. If neither is passed, both holders keep what they already held.
         */
        fun newInstance(list: ArrayList<HiddenFiles>?, position: Int, fileDataList:ArrayList<FileDataClass>?): PhotoPagerFragment {
            val frag = PhotoPagerFragment()
            list?.let {
                PhotoListHolder.setValue(it)
                HiddenFilesHolder.clear()
            }

            fileDataList?.let {
                PhotoListHolder.clear()
                HiddenFilesHolder.setValue(it)
            }



            // Only the position travels in the bundle, under the key that onCreate reads.
            val args = Bundle()
            args.putInt("POSITION_EXTRA", position)
            frag.arguments = args
            return frag
        }
    }

}
