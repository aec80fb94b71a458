package com.torvefen.docskanner.ui.preview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.io.File

/**
 * The scanned page a preview shows, read from the screen's arguments.
 */
class DocPreviewViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    val imageFile: File?
        get() = savedStateHandle.get<String>(DOC_IMAGE_FILE)?.let(::File)?.takeIf { it.exists() }

    companion object {
        const val DOC_IMAGE_FILE = "doc_image_file"
    }
}
