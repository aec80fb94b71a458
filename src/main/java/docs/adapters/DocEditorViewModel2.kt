/*
 * Loads a document file from saved state and publishes its size. It compresses the file into a
 * copy with a "_compressed.pdf" suffix in the app storage folder, then lets the user rename the
 * result. loadDocumentInfo must run first, because it sets the document and the original size that
 * compressDocument and onFileCompressed rely on. CompressTask runs on the thread pool and reports
 * back through the AnalyticsHelper2 callbacks. Results reach the view through the LiveData fields
 * and emitted events.
 */
package docs.adapters

import android.content.Context
import android.os.AsyncTask
import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.editor.EditorEvent
import com.torvefen.docskanner.verifiers.FileExtension
import commands.ViewCommand
import compression.AnalyticsHelper2
import compression.CompressTask
import dialogs.DialogBody
import dialogs.DialogConfig
import events.CompressionEvent
import verification.FileNameExtensionVerifier
import factories.PdfDocumentFileFactory
import factories.PdfDocumentFileNameFactory
import providers.AppStorageFolderProvider
import providers.StringProvider
import logging.AppLogger
import base.BaseViewModel
import java.io.File

class DocEditorViewModel2
(
    private val savedStateHandle: SavedStateHandle,
    private val pdfDocumentFileNameFactory: PdfDocumentFileNameFactory,
    private val fileNameExtensionVerifier: FileNameExtensionVerifier,
    private val pdfDocumentFileFactory: PdfDocumentFileFactory,
    private val appStorageFolderProvider: AppStorageFolderProvider,
    private val stringProvider: StringProvider
): BaseViewModel(), AnalyticsHelper2 {


    val documentLiveData = MutableLiveData<File?>()
    val outputFileLiveData = MutableLiveData<File?>()
    val sizeLiveData = MutableLiveData<String>()

    // Original length in bytes, captured by loadDocumentInfo. While it is null the size check
    // compares against 0, so no output is ever accepted.
    private var fileSize: Long? = null

    fun loadDocumentInfo(context: Context?) {
        documentLiveData.value = savedStateHandle.get<File>("doc_image_file")
        fileSize = documentLiveData.value?.length()
        // A missing file or document gives a size of 0. The formatted size is prefixed with a
        // label string.
        sizeLiveData.value = context?.getString(R.string.t)+Formatter.formatFileSize(context,fileSize?:0L)
    }
    fun compressDocument(context: Context?, level: Int) {
        // Derives the output name from the document name, e.g. "scan.pdf" gives
        // "scan_compressed.pdf". A name without a dot keeps its whole name before the suffix.
        val compressedFilePath =  documentLiveData.value?.name?.substringBeforeLast(".")+  "_compressed.pdf"
        val compressedFile = File(appStorageFolderProvider.getStorageFolder(), compressedFilePath)
        // Any earlier output with the same name is deleted, so the new run writes into a freshly
        // created empty file. A failed creation is only logged.
        if (compressedFile.exists()) {
            compressedFile.delete()
        }
        try {
            compressedFile.createNewFile()
        } catch (e: Exception) {
            AppLogger.getInstance().error(e)
        }
        // With a null context nothing is compressed, but the empty output file has already been
        // created above.
        context?.let {
            // When the loaded document already is the compressed path, compression is skipped and
            // the file is reported as finished straight away.
            if (documentLiveData.value?.path == compressedFile.path) {
                onFileCompressed(documentLiveData.value?.path, true)
            } else {
                CompressTask(
                    documentLiveData.value?.path,
                    compressedFile.path,
                    level,
                    this
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }




    fun deleteCompressedFile() {
        val compressedFilePath =  documentLiveData.value?.name?.substringBeforeLast(".")+  "_compressed.pdf"
        val compressedFile = File(appStorageFolderProvider.getStorageFolder(), compressedFilePath)
        if (compressedFile.exists()) {
            compressedFile.delete()
        }
    }

    //region Compression callbacks

    override fun onCompressionStarted() = emit(CompressionEvent.Progress(true))

    // Publishes the output only when it is strictly smaller than the original. For example, with
    // an original of 500000 bytes, an output of 480000 bytes is published, while 500000 bytes
    // turns progress off and emits Error. A null or empty path does nothing.
    override fun onFileCompressed(filePath: String?, isComplete: Boolean?) {
        if (!filePath.isNullOrEmpty()) {
            if(File(filePath).length()<(fileSize?:0L)) {
                outputFileLiveData.value = File(filePath)
            }
            else{
                emit(CompressionEvent.Progress(false))
                emit(CompressionEvent.Error())
            }
        }
    }

    //endregion


    //region Dialogs

    fun onRenameClicked(position: Int) { showRenameDialog() }

    // Offers a newly generated PDF file name as the dialog text and passes the string from the OK
    // callback to renameDocument. The dialog itself is shown by the view, which receives the
    // config as an event.
    private fun showRenameDialog() {
        DialogConfig(
            dialogBody = DialogBody.Builder(
                title = stringProvider.get(R.string.h),
                text = pdfDocumentFileNameFactory.create(includeExtension = true),
                onOkClicked = {
                    renameDocument(
                         it
                    )
                }
            ),
            positiveButtonText = stringProvider.get(R.string.i),
            title = stringProvider.get(R.string.a),
            negativeButtonText = stringProvider.get(R.string.j),
            showEditText = false
        ).also { emit(EditorEvent.ShowDialog(config = it)) }
    }

    //endregion


    //region Renaming

    private fun renameDocument(newName: String) {
        // A name that fails the PDF extension check turns progress off and shows a message
        // instead.
        if(fileNameExtensionVerifier.verify(newName, FileExtension.PDF)) {
            // Nothing happens when no document is loaded, even if an output exists.
            if(documentLiveData.value == null) return


            emit(ViewCommand.Progress(true))

            val newPdfFile = pdfDocumentFileFactory.create(newName)

            // Renames the compressed output, not the loaded document. It stops without a Saved
            // event when there is no output or the rename fails.
            val renamed = outputFileLiveData.value?.renameTo(newPdfFile) == true
            emit(ViewCommand.Progress(false))
            if (!renamed || newPdfFile == null) return

            // Saved is emitted only when the new file has a non-empty path.
            if (newPdfFile.path.isNotEmpty()) {
                emit(CompressionEvent.Saved(file = newPdfFile))
            }

        } else {
            emit(ViewCommand.Progress(false))
            emit(ViewCommand.Message(stringProvider.get(R.string.p)))
        }

    }

    //endregion

    

}
