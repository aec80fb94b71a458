/*
 * Loads a document file from saved state, compresses it into a "_compressed.pdf" file in the app
 * storage folder on a background CompressTask, and lets the user rename the result.
 * loadDocumentInfo should run first, because compressDocument names its output after documentFile
 * and onCompressed compares the result against the recorded fileSize. The view model passes itself
 * to CompressTask as its CompressCallback, so results arrive through showLoading and onCompressed.
 * Renaming runs from showFileNameDialog through the editor callback into renameCompressedFile,
 * which moves compressedFile and emits ShowCompressedFile.
 */
package com.torvefen.docskanner

import compress.CompressEvent
import compressor.CompressCallback
import compressor.CompressTask
import editor.Editor
import editor.EditorConfig
import validation.FileNameExtensionVerifier
import logging.AppLogger
import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvefen.docskanner.ui.editor.EditorEvent
import com.torvefen.docskanner.verifiers.FileExtension
import java.io.File
import pdf.PdfDocumentFileFactory
import pdf.PdfDocumentFileNameFactory
import providers.AppStorageFolderProvider
import providers.StringProvider
import base.BaseViewModel
import events.ViewEvent

class CompressViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val pdfDocumentFileNameFactory: PdfDocumentFileNameFactory,
    private val fileNameExtensionVerifier: FileNameExtensionVerifier,
    private val pdfDocumentFileFactory: PdfDocumentFileFactory,
    private val appStorageFolderProvider: AppStorageFolderProvider,
    private val stringProvider: StringProvider
) : BaseViewModel(), CompressCallback {
    /**
     * Byte length of the original document, recorded by loadDocumentInfo; while it is null,
     * onCompressed treats it as 0, so no result counts as smaller.
     */
    private var fileSize: Long? = null
    val documentFile = MutableLiveData<File?>()
    val compressedFile = MutableLiveData<File?>()
    val fileSizeText = MutableLiveData<String?>()

    fun loadDocumentInfo(context: Context?) {
        documentFile.value = savedStateHandle.get<File>("doc_image_file")
        fileSize = documentFile.value?.length()
        val size: String? = context?.getString(R.string.u)

        // Appends the platform-formatted size to the label string, using 0 when there is no
        // document.
        fileSizeText.value = size + Formatter.formatFileSize(context, fileSize ?: 0)
    }

    fun renameCompressedFile(fileName: String){
        // A name without the PDF extension stops here with an error, before anything on disk is
        // touched.
        if(fileNameExtensionVerifier.verify(fileName, FileExtension.PDF).not()){
            val message = stringProvider.getString(R.string.q)

            sendEvent(ViewEvent.Progress(false))
            sendEvent(ViewEvent.Error(message))

            return
        }
        if(documentFile.value != null){
            sendEvent(ViewEvent.Progress(false))

            val moveto:File? =  pdfDocumentFileFactory.create(fileName)
            // This is null when no compressed file exists, so only a true rename result goes on to
            // show the file.
            val success = compressedFile.value?.renameTo(moveto )
            if(success != null && success) {
                val file:File? =  moveto
                sendEvent(ViewEvent.Progress(false))
                if (file != null) {
                    if(TextUtils.isEmpty(file.path).not()){
                        sendEvent(CompressEvent.ShowCompressedFile(file))
                    }
                }
            }
        }
    }

    fun showFileNameDialog() {
        val configBuilder = Editor.Builder(
            stringProvider.getString(R.string.h),
            pdfDocumentFileNameFactory.create(shouldGenerateUniqueName = true),
            onFileNameSelected = { renameCompressedFile(it) }
        )
        val config = EditorConfig(
            builder = configBuilder,
            positiveButtonLabel = stringProvider.getString(R.string.i),
            negativeButtonLabel = stringProvider.getString(R.string.a),
            helperMessage = stringProvider.getString(R.string.j)
        )

        sendEvent(EditorEvent.ShowEditor(config))
    }

    override fun showLoading() {
        sendEvent(CompressEvent.ShowLoading(true))
    }

    override fun onCompressed(path: String?, success: Boolean?) {
        if(TextUtils.isEmpty(path).not()) {
            // TextUtils.isEmpty is true for a null path, so path cannot be null here.
            val file = File(path!!)

            // The result is only kept when it is smaller than the original document
            if (file.length() < (fileSize ?: 0)) {
                compressedFile.value = file
            } else {
                // Equal sizes also end up here, for example 500 KB compressed against a 500 KB
                // original.
                sendEvent(CompressEvent.ShowLoading(false))
                sendEvent(CompressEvent.ShowCompressionFailed())
            }
        }
    }

    /**
     * The position is ignored; every click opens the same file name dialog.
     */
    fun onEditClicked(position: Int) {
        showFileNameDialog()
    }

    fun deleteCompressedFile(){
        // Uses the same naming as compressDocument, so "scan.pdf" maps to "scan_compressed.pdf" in
        // the storage folder.
        val fileName = documentFile.value?.name?.substringBeforeLast(".") +"_compressed.pdf"
        val file = appStorageFolderProvider.getFolder()
        val imageFile = File(file, fileName)

        if(imageFile.exists()){
            imageFile.delete()
        }
    }


    fun compressDocument(context: Context?, compressionLevel: Int) {
        val fileName = documentFile.value?.name?.substringBeforeLast(".") + "_compressed.pdf"
        val fileFolder = appStorageFolderProvider.getFolder()
        val imageFile = File(fileFolder, fileName)

        // Output from a previous run is removed and an empty file created; a failure to create it
        // is only logged.
        if(imageFile.exists()){
            imageFile.delete()
        }

        try{
            imageFile.createNewFile()
        } catch (e: Exception){
            AppLogger.getInstance().error(e)
        }

        // Without a context nothing is compressed, although the empty output file already exists.
        if(context != null){
            // When the input and output paths match, the background task is skipped and the
            // document itself is reported as the result.
            if((documentFile.value?.path) == (imageFile.path)){
                onCompressed(documentFile.value?.path, true)
            } else {

                // Runs on the shared AsyncTask thread pool, and results come back through this
                // view model's callback methods.
                CompressTask(
                    documentFile.value?.path,
                    imageFile.path,
                    compressionLevel,
                    this
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }

}
