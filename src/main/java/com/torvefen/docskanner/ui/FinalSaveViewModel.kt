/*
 * Collects the page image paths shown on a final save screen and publishes the list through
 * pathsLiveData and its size through countLiveData. The paths come from one of three places:
 * arrays restored from saved state, gallery images copied into temporary files, or the pages of a
 * PDF rendered one at a time. PDF rendering is a callback chain. renderPdf opens the document on
 * the IO dispatcher, startRendering posts the page count and asks for page 0, and each page
 * callback writes a file and asks for the next page until the last page publishes renderedPaths.
 * Dialogs and camera launches are posted as fragment actions through postState.
 */
package com.torvefen.docskanner.ui

import docs.adapters.ImageLoader
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.dashboard.fragment.FragmentAction
import com.torvefen.docskanner.utils.onError
import com.torvefen.docskanner.utils.onSuccess
import com.torvefen.docskanner.pdf.PdfQuality
import com.torvefen.docskanner.pdf.PdfRendererCore
import commands.Command
import dialogs.DialogBody
import dialog.DialogConfig
import filenames.FileNameExtensionVerifier
import files.PdfDocumentFileFactory
import files.PdfDocumentFileNameFactory
import files.ShareableUriFactory
import files.TemporaryImageFileFactory
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import com.torvefen.docskanner.pdf.PageFileFactory
import com.torvefen.docskanner.data.CopyFileUseCase
import app.pipeline.Loader
import app.pipeline.Saver
import strings.StringProvider
import verifiers.CameraPresenceVerifier
import app.context.PermissionVerifier
import app.zoom.factory.ZoomListenerFactory

class FinalSaveViewModel(
    private val convertImageToPdfUseCase: Saver,
    private val stringProvider: StringProvider,
    private val savedStateHandle: SavedStateHandle,
    private val cameraPresenceVerifier: CameraPresenceVerifier,
    val permissionVerifier: PermissionVerifier,
    private val temporaryImageFileFactory: TemporaryImageFileFactory,
    private val shareableUriFactory: ShareableUriFactory,
    private val pdfDocumentFileNameFactory: PdfDocumentFileNameFactory,
    private val fileNameExtensionVerifier: FileNameExtensionVerifier,
    private val pdfDocumentFileFactory: PdfDocumentFileFactory,
    private val copyFileUseCase: CopyFileUseCase,
    private val clearAppCacheUseCase: Loader
) : BaseViewModel(), CoroutineScope {

    private val loadingState = MutableLiveData(false)
    private val enabledState = MutableLiveData(true)
    private var resultLiveData = MutableLiveData<Any>()
    val pathsLiveData = MutableLiveData<ArrayList<String>>()
    val countLiveData = MutableLiveData<Int>()
    var imagePaths = ArrayList<String>()
    var pendingRequest: ZoomListenerFactory? = null
    var pendingConverter: ImageLoader? = null
    /**
     * Holds the temporary file whose shareable Uri was last posted for the camera. Only
     * launchCamera assigns it.
     */
    var currentFile: File? = null
        private set
    private var currentIndex: Int = -1
    /**
     * Backs coroutineContext, so the bare launch in renderPdf runs in this scope. onCleared
     * cancels it.
     */
    private val coroutineScopeDelegate = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeDelegate.coroutineContext

    override fun onCleared() {
        super.onCleared()
        coroutineScopeDelegate.cancel()
    }

    /**
     * Collects page file paths across the callbacks of the PDF render chain. The same list object
     * is handed to pathsLiveData when the chain ends.
     */
    private val renderedPaths = arrayListOf<String>()

    /**
     * Creates one temporary file per source Uri, so destination[i] pairs with source[i] and paths
     * keeps the same order. For example, three picked images give three files and three paths.
     */
    private suspend fun copyGalleryImage(source: ArrayList<Uri>) {
        val destination = arrayListOf<Uri>()
        val paths = arrayListOf<String>()
        for (index in source.indices) {
            val file = temporaryImageFileFactory.create()
            destination.add(file.toUri())
            paths.add(file.path)
        }
        // collect() suspends until the copy flow finishes. Loading is shown at start and hidden on
        // both success and error. Only a successful copy appends the new paths.
        copyFileUseCase.observe(CopyFileUseCase.CopyRequest(source, destination)
        ).onStart { postState(Command.Loading(true)) }
            .onSuccess { postState(Command.Loading(false)); appendPaths(paths) }
            .onError {
                postState(Command.Loading(false))
                postState(Command.Error(stringProvider.getString(R.string.m)))
            }.collect()
    }

    // Saves the page to a file and requests the next page until the last one is reached.
    private fun renderPage(
        pageBitmap: Bitmap,
        context: Context?,
        path: String,
        pdfRendererCore: PdfRendererCore,
        currentPage: Int,
        totalPages: Int?
    ) {
        try {
            val filePath = PageFileFactory.create(
                currentPage,
                pageBitmap,
                context,
                path
            )
            // A page whose file is missing is left out of the list, but rendering still goes on to
            // the next page.
            if (File(filePath).exists()) renderedPaths.add(filePath)
            // A null totalPages counts as 0, so the test becomes currentPage < -1 and the list is
            // published at once. With 3 pages, pages 0 and 1 request the next page and page 2
            // publishes.
            if (currentPage < (totalPages ?: 0) - 1) {
                pdfRendererCore.renderPage(currentPage + 1) { bitmap, index ->
                    renderPageCallback(context, path, pdfRendererCore, totalPages, bitmap, index)
                }
            } else pathsLiveData.value = renderedPaths
        } catch (e: Throwable) {
            // Any exception ends the chain and publishes the pages rendered so far.
            pathsLiveData.value = renderedPaths
        }
    }

    private fun renderPageCallback(
        context: Context?,
        path: String,
        pdfRendererCore: PdfRendererCore,
        totalPages: Int?,
        bitmap: Bitmap?,
        currentPage: Int
    ) {
        // A null bitmap ends the chain without publishing anything.
        bitmap?.let { renderPage(it, context, path, pdfRendererCore, currentPage, totalPages) }
    }

    fun restoreFilterFiles(context: Context?) {
        val filesPath = ArrayList<String>()
        // The filter array takes priority over the PDF path. If neither key is saved, nothing is
        // published.
        val images = savedStateHandle.get<Array<String>?>("doc_filter_file")
        val pdf = savedStateHandle.get<String?>("doc_pdf_file")
        if (images != null) {
            for (image in images) {
                filesPath.add(image)
            }
            // The count is set before the paths, so observers of pathsLiveData already see the
            // matching count.
            countLiveData.value = filesPath.size
            pathsLiveData.value = filesPath
        } else if (pdf != null) {
            renderPdf(pdf, context)
        }
    }

    fun restoreImageFiles(context: Context?) {
        val filesPath = ArrayList<String>()
        // Same as restoreFilterFiles, but reads the image array key instead.
        val images = savedStateHandle.get<Array<String>?>("doc_image_file")
        val pdf = savedStateHandle.get<String?>("doc_pdf_file")
        if (images != null) {
            for (image in images) {
                filesPath.add(image)
            }
            countLiveData.value = filesPath.size
            pathsLiveData.value = filesPath
        } else if (pdf != null) {
            renderPdf(pdf, context)
        }
    }

    /**
     * If pathsLiveData has no value yet, nothing is appended and countLiveData is set to null.
     * Otherwise the list is changed in place and set again, so observers are notified.
     */
    fun appendPaths(pathList: ArrayList<String>) {
        val value = pathsLiveData.value
        value?.addAll(pathList)
        countLiveData.value = pathsLiveData.value?.size
        pathsLiveData.value = value
    }

    /**
     * Behaves exactly like appendPaths.
     */
    fun appendFiles(file: ArrayList<String>) {
        val value = pathsLiveData.value
        value?.addAll(file)
        countLiveData.value = pathsLiveData.value?.size
        pathsLiveData.value = value
    }

    fun showCameraPermissionRationale(
        packageName: String,
        cameraPermissionLauncher: ActivityResultLauncher<Intent>
    ) {
        val message = stringProvider.getString(R.string.l)
        // The negative button opens the app settings screen. The positive button only closes the
        // dialog.
        val dialog = DialogConfig(
            body = DialogBody.Text(message),
            positiveButtonTitle = stringProvider.getString(R.string.c),
            negativeButtonTitle = stringProvider.getString(R.string.b),
            onPositiveButtonClicked = { /* Do nothing */ },
            onNegativeButtonClicked = { openAppSettings(packageName, cameraPermissionLauncher) }
        )

        postState(
            FragmentAction.ApplyConfig(
                config = dialog
            )
        )
    }

    private fun openAppSettings(
        packageName: String,
        cameraPermissionLauncher: ActivityResultLauncher<Intent>
    ) {
        // The "package:" Uri points the settings screen at this app. The intent is launched
        // through the caller's launcher, so the result goes back to that caller.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            Uri.parse("package:$packageName")
                .also(::setData)
        }.also(cameraPermissionLauncher::launch)
    }

    fun onCameraClick() {
        launchCamera()
    }

    fun onGalleryImagePicked(imageUri: ArrayList<Uri>) {
        // Runs in viewModelScope rather than the MainScope used for PDF rendering.
        viewModelScope.launch {
            copyGalleryImage(imageUri)
        }
    }

    private fun renderPdf(path: String, context: Context?) {
        launch {
            withContext(Dispatchers.IO) {
                // With a null context no renderer is created, and the call does nothing.
                val pdfRendererCore = context?.let { PdfRendererCore(it, File(path), PdfQuality.ENHANCED) }
                if (pdfRendererCore != null) {
                    pdfRendererCore.openPdf { startRendering(pdfRendererCore, context, path) }
                }
            }
        }
    }

    private fun launchCamera() {
        // Creates a new temporary file, wraps it in a shareable Uri for the camera app, and keeps
        // the file in currentFile before posting the open action.
        with(temporaryImageFileFactory.create()) {
            val uri = shareableUriFactory.create(this)
            currentFile = this
            postState(
                FragmentAction.OpenUri(
                    uri = uri
                )
            )
        }
    }

    private fun startRendering(pdfRendererCore: PdfRendererCore, context: Context?, path: String) {
        val totalPages = pdfRendererCore.getPageCount()
        // Uses postValue, which can be called from any thread, because this runs inside the
        // openPdf callback started from the IO block.
        countLiveData.postValue(totalPages)
        pdfRendererCore.renderPage(0) { bitmap, currentPage ->
            renderPageIfPresent(context, path, pdfRendererCore, totalPages, bitmap, currentPage)
        }
    }
    private fun renderPageIfPresent(
        context: Context?,
        path: String,
        pdfRendererCore: PdfRendererCore,
        totalPages: Int,
        bitmap: Bitmap?,
        currentPage: Int
    ) {
        // Same as renderPageCallback, except totalPages is never null here.
        bitmap?.let { renderPage(it, context, path, pdfRendererCore, currentPage, totalPages) }
    }

}
