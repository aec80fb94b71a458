/*
 * Exposes two values read from the saved state as LiveData, each emitted once, 300 ms after the
 * builder first becomes active.
 */
package com.torvefen.docskanner.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import base.BaseViewModel
import com.torvefen.docskanner.ui.views.docs.DocModel
import imagefiles.TemporaryImageFileFactory
import kotlinx.coroutines.delay
import java.io.File
import strings.StringProvider
import usecases.SaveImageToFileUseCase

class DocScannerViewModel(
    private val saveImageToFileUseCase: SaveImageToFileUseCase,
    private val temporaryImageFileFactory: TemporaryImageFileFactory,
    private val stringProvider: StringProvider,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val docImageFile: LiveData<File> = liveData {
        delay(300)
        // checkNotNull throws IllegalStateException if the "doc_image_file" key is absent or null,
        // so the key must be set in the saved state before this LiveData is observed.
        emit(checkNotNull(savedStateHandle.get<File>("doc_image_file")))
    }

    val listMergePdf: LiveData<Array<DocModel>> = liveData {
        delay(300)
        emit(checkNotNull(savedStateHandle.get<Array<DocModel>>("merge_pdf_file")))
    }

}
