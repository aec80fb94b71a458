/*
 * Shows the bitmap stored in the activity-scoped TextDataViewModel and starts text recognition on
 * it as soon as the view is inflated. The bitmap is passed to
 * TextRecognitionViewModel.optimizeImage, and a success result is saved as a new entry, upserted,
 * then handed to the host activity through OnTextRecListener. Both view models are scoped to the
 * activity, so their state is shared with it.
 */
package com.zenrera.textrecognizer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenrera.textrecognizer.OnTextRecListener
import com.zenrera.textrecognizer.database.TextDataViewModel
import com.zenrera.textrecognizer.databinding.FragmentTextScannerBinding
import com.zenrera.textrecognizer.textrec.TextRecognitionHelper
import com.zenrera.textrecognizer.textrec.TextRecognitionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextScannerFragment : Fragment() {
    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached.
     */
    val textRecognitionViewModel: TextDataViewModel by lazy {
        ViewModelProvider(requireActivity())[TextDataViewModel::class.java]
    }

    private var _binding: FragmentTextScannerBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    /**
     * Casts on every read and throws ClassCastException when the host activity does not implement
     * OnTextRecListener.
     */
    val listener: OnTextRecListener
        get() = requireActivity() as OnTextRecListener

    val viewModel: TextRecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[TextRecognitionViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance(): TextScannerFragment {
            return TextScannerFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTextScannerBinding.inflate(inflater, container, false)
        // Must follow the inflate call, because showImagePreview writes into binding.previewView.
        showImagePreview()
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun showImagePreview() {
        lifecycleScope.launch {
            // With no stored bitmap, nothing is shown and no recognition starts.
            val textBimap = textRecognitionViewModel.textBimap ?: return@launch
            binding.previewView.setImageBitmap(textBimap)
            val context = requireContext()
            //start text extraction here
            viewModel.optimizeImage(context, textBimap) {
                //if the fragment isn't added then do not proceed onward
                if (!isAdded) return@optimizeImage
                when (it) {
                    is TextRecognitionHelper.TextRecResult.OnSuccess -> {
                        // createNewEntry runs before upsertData, and the listener is called only
                        // after both finish.
                        lifecycleScope.launch {
                            textRecognitionViewModel.createNewEntry(it.text)
                            textRecognitionViewModel.upsertData()
                            withContext(Dispatchers.Main) {
                                listener.onExtractSuccess(it.text, null, true)
                            }
                        }

                    }
                    else -> {

                    }
                }
            }
        }
    }
}
