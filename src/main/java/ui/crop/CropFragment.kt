/*
 * Hosts a crop view for one page image. onCreate reads the position from its arguments, loads the
 * matching entry of DataHolderforCropImages.docModels in the background and hands the bitmap to
 * the crop view. The host then calls cropImage, rotateLeft or rotateRight on the same fragment;
 * each runs inside runCatching, so failures are dropped silently. Instances should come from
 * newInstance, which fills the argument keys that onCreate reads.
 */
package ui.crop

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.viewbinding.CropPageBinding
import com.torvefen.docskanner.cropsource.CropImageView
import com.torvefen.docskanner.ui.editor.DataHolderforCropImages
import ui.crop.callbacks.BitmapCallback
import ui.crop.callbacks.CropListener
import ui.crop.tasks.ImageLoadTask
import java.io.File

class CropFragment : Fragment() {

    /**
     * Created lazily on first use, which may be loadImage in onCreate, before onCreateView returns
     * the same root.
     */
    val binding: CropPageBinding by lazy { createBinding() }
    val cropListener: CropListener = NoOpCropListener()
    private var bitmap: Bitmap? = null
    private var imageFile: File? = null
    private var position: Int = 0
    var currentFile: File? = null


    private fun createBinding() = CropPageBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when newInstance was given a null position, so the first model is
            // loaded.
            position = it.getInt("POSITION")
            val filePath = it.getString("FILEPATH")
            imageFile = File(filePath!!)
            // The image is loaded only when the position indexes an existing model; otherwise the
            // view stays empty. The file shown is the model's path, not FILEPATH.
            if (!DataHolderforCropImages.docModels.isNullOrEmpty() &&  position < (DataHolderforCropImages.docModels?.size ?: 0)){
                currentFile = File(DataHolderforCropImages.docModels?.get(position).let { it?.path!!  })
                loadImage(currentFile!!)
            }


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return binding.root
    }

    private fun onBitmapLoaded(bitMap: Bitmap?) {
        kotlin.runCatching {
            bitmap = bitMap
            if (bitMap != null) {
                // A null bitmap is stored but not shown, and the load's outcome goes to the no-op
                // listener.
                binding.cropImageView.loadBitmap(bitMap).execute(cropListener)
            }

        }
    }

    fun cropImage(callback: BitmapCallback) {
        kotlin.runCatching {
            // crop is called with null and its result arrives only through callback; if anything
            // throws first, callback is never called.
            binding.cropImageView.crop(null).execute(callback)
        }
    }

    private fun loadImage(path: File){
        val inputUri = Uri.fromFile(path)
                val loadingTask = ImageLoadTask(inputUri, binding.cropImageView, ::onBitmapLoaded)
        loadingTask.start()
    }

    fun rotateLeft() {
        runCatching {
            binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
        }
    }

    fun rotateRight() {
        runCatching {
            binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        }
    }

    companion object {
        fun newInstance(
            position: Int?, filePath: String
        ): CropFragment {
            val fragment = CropFragment()
            val args = Bundle()
            position?.let {
                args.putInt("POSITION", position)
            }
            args.putString("FILEPATH", filePath)
            fragment.arguments = args
            return fragment
        }
    }

    private class NoOpCropListener : CropListener {

        override fun onSuccess() {}
        override fun onError(e: Throwable) {}
    }


}
