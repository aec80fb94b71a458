/*
 * Shows images from the activity-scoped MediaViewModel in a three-column grid and passes per-image
 * toggles to the activity-scoped FileInfoViewModel. Both view models come from requireActivity(),
 * so their state is shared with other fragments of that activity. Each images emission rebuilds
 * the adapter. addImage and removeImage change the file list and then attach a single observer
 * that reports the list size to the parent FileTabFragment.
 */
package app.filelist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ImageAdapter
import app.binding.FileInfoBinding
import app.media.ViewUtils
import app.media2.MediaViewModel
import app.model2.ImageData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class ImageListFragment : Fragment() {
    val binding: FileInfoBinding by lazy { FileInfoBinding.inflate(layoutInflater) }
    var sharedViewModel: MediaViewModel? = null
    var imageAdapter: ImageAdapter? = null
    /**
     * Lazy because requireActivity() throws before the fragment is attached; the first use happens
     * in addImage or removeImage.
     */
    private val fileInfoViewModel: FileInfoViewModel by lazy {
        ViewModelProvider(requireActivity())[FileInfoViewModel::class.java]
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity())[MediaViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null emission is treated as an empty list and shows the empty state.
        sharedViewModel?.images?.observe(viewLifecycleOwner) { images ->
            showImages(images ?: ArrayList())
        }

    }

    private fun showImages(images: List<ImageData>) {
        if (images.isNotEmpty()) {
            // With 12 images the text reads "12 " followed by the R.string.p string.
            binding.d.text = "${images.size} ${getString(R.string.p)}"

            ViewUtils.hideView(binding.b)
            ViewUtils.showView(binding.c)

            // A new adapter is built on every emission and the previous one is dropped.
            imageAdapter = ImageAdapter(binding.c, this@ImageListFragment)
            imageAdapter?.items = images
            binding.c.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            binding.c.adapter = imageAdapter
        } else {
            ViewUtils.hideView(binding.c)
            ViewUtils.showView(binding.b)
        }
    }


    fun addImage(imageDataClass: ImageData?) {
        if (imageDataClass != null) {
            val fileMetaData = FileMetaData(imageDataClass.data, imageDataClass.name, imageDataClass.imageUri, null, "image")
            fileInfoViewModel.remove(fileMetaData)
            // Dropping all observers for viewLifecycleOwner before observing again keeps just one
            // count callback, however many times images are toggled; this needs the view to exist,
            // or viewLifecycleOwner throws.
            fileInfoViewModel.files?.removeObservers(viewLifecycleOwner)
            fileInfoViewModel.files?.observe(viewLifecycleOwner) { mList ->
                updateParentCountAfterAdd(mList)
            }
        }
    }



    fun removeImage(imageDataClass: ImageData?) {
        if (imageDataClass != null) {
            val fileMetaData = FileMetaData(
                imageDataClass.data, imageDataClass.name, imageDataClass.imageUri, null, "image"
            )
            // This builds the same FileMetaData shape as addImage: a null fourth argument and type
            // "image".
            fileInfoViewModel.add(fileMetaData)
            fileInfoViewModel.files?.removeObservers(viewLifecycleOwner)
            fileInfoViewModel.files?.observe(viewLifecycleOwner) { mList ->
                updateParentCountAfterRemove(mList)
            }
        }
    }

    /**
     * A null list does nothing. An empty list calls showEmpty, and four items call showCount(4).
     * runCatching swallows any exception, and a parent that is not a FileTabFragment gets no call.
     */
    private fun updateParentCountAfterAdd(mList: List<FileMetaData>?) {
        runCatching {
            mList?.let {
                when {
                    it.isEmpty() -> {
                        (parentFragment as? FileTabFragment)?.showEmpty()
                    }

                    else -> {
                        (parentFragment as? FileTabFragment)?.showCount(it.size)
                    }
                }

            }
        }
    }

    /**
     * Same steps as updateParentCountAfterAdd, for lists that arrive after removeImage.
     */
    private fun updateParentCountAfterRemove(mList: List<FileMetaData>?) {
        runCatching {
            mList?.let {
                when {
                    it.isEmpty() -> {
                        (parentFragment as? FileTabFragment)?.showEmpty()
                    }

                    else -> {
                        (parentFragment as? FileTabFragment)?.showCount(it.size)
                    }
                }

            }
        }
    }
}
