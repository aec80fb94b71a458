/*
 * Builds a Preview view in code and loads the page file taken from the view model into it.
 */
package com.torvefen.docskanner.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torvefen.docskanner.ui.views.docs.Preview

/**
 * Shows one scanned page full width.
 */
class DocPreviewFragment : Fragment() {

    /**
     * The view model is scoped to this fragment, so it reads this fragment's arguments through its
     * SavedStateHandle.
     */
    private val viewModel: DocPreviewViewModel by lazy {
        ViewModelProvider(this)[DocPreviewViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Preview(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preview = view as Preview
        val file = viewModel.imageFile
        // A missing argument or a file that doesn't exist hides the progress bar and leaves the
        // preview empty.
        if (file == null) {
            preview.setProgressBarVisible(false)
            return
        }
        preview.setImageFile(file)
    }
}
