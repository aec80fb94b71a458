/*
 * Holds the page editor's state for one image file named in saved state. Filtered bitmaps are
 * written to fresh temporary files and sent back as AffectedFile routes. Clearing the effect
 * routes back to the original, and confirming overwrites the original and emits a DocFile route.
 * File writes run on the IO dispatcher, while LiveData changes stay on the main thread.
 */
package com.torvefen.docskanner.ui.editor

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import commands.Command
import commands.Route
import files.TemporaryImageFileFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

sealed class DocEditorRoute : Route {
    class DocFile(val file: File) : DocEditorRoute()
    class AffectedFile(val file: File) : DocEditorRoute()
}

sealed class DocEditorCommand : Command {
    object Close : DocEditorCommand()
}

class DocEditorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val temporaryImageFileFactory: TemporaryImageFileFactory
) : BaseViewModel() {

    /**
     * Null when the argument is absent; in that case clear and confirm do nothing and no initial
     * path is published.
     */
    private val docImageFile: File? = savedStateHandle.get<String>(FILTER_FILEPATH)?.let(::File)

    private val _docImagePath = MutableLiveData<String>()
    private val _isSaveButtonEnabled = MutableLiveData(false)
    private val _isToolbarProgressVisible = MutableLiveData(false)

    val docImagePath: LiveData<String> get() = _docImagePath
    val isSaveButtonEnabled: LiveData<Boolean> get() = _isSaveButtonEnabled
    val isToolbarProgressVisible: LiveData<Boolean> get() = _isToolbarProgressVisible

    init {
        docImageFile?.let { _docImagePath.value = it.path }
    }

    fun onApplyingEffectStarted() {
        _isToolbarProgressVisible.value = true
    }

    fun onApplyingEffectFinished() {
        _isToolbarProgressVisible.value = false
    }

    fun onFilterApplied(bitmap: Bitmap?) {
        // A null bitmap is ignored and changes no state.
        if (bitmap == null) return
        viewModelScope.launch {
            _isToolbarProgressVisible.value = true
            // Each applied filter gets a new file from the factory, so the original stays
            // untouched until confirm.
            val file = withContext(Dispatchers.IO) { writeBitmap(bitmap, temporaryImageFileFactory.create()) }
            _isToolbarProgressVisible.value = false
            _isSaveButtonEnabled.value = true
            postRoute(DocEditorRoute.AffectedFile(file))
        }
    }

    fun onClearEffectButtonClicked() {
        val original = docImageFile ?: return
        // Save is disabled because the shown image again matches the saved file.
        _isSaveButtonEnabled.value = false
        postRoute(DocEditorRoute.AffectedFile(original))
    }

    fun onConfirmButtonClicked(bitmap: Bitmap) {
        val target = docImageFile ?: return
        viewModelScope.launch {
            _isToolbarProgressVisible.value = true
            _isSaveButtonEnabled.value = false
            // The bitmap is written over the original file itself, and DocFile is posted only
            // after the write completes.
            withContext(Dispatchers.IO) { writeBitmap(bitmap, target) }
            _isToolbarProgressVisible.value = false
            postRoute(DocEditorRoute.DocFile(target))
        }
    }

    private fun writeBitmap(bitmap: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    companion object {
        const val FILTER_FILEPATH = "filter_filepath"
    }
}
