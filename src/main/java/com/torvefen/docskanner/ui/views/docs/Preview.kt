/*
 * Framed view that shows one page image decoded at about its own width, with a progress bar while
 * loading and a frame when selected. setImageFile cancels any earlier load and decodes on the IO
 * dispatcher inside a main-thread scope. That scope is cancelled on detach and recreated on
 * reattach. Detaching also forgets the file, so the next set reloads it.
 */
package com.torvefen.docskanner.ui.views.docs

import android.content.Context
import app.core.FileMetadataProvider
import app.zoom.factory.ZoomListenerFactory
import docs.adapters.ImageLoader
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.viewbinding.DocPreviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class Preview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DocPreviewBinding =
        DocPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loadJob: Job? = null
    private var aspectRatio: Float = 0f
    private var imageFile: File? = null
    private var loading = false
    var metadataProvider: FileMetadataProvider? = null
    var imageLoader: ImageLoader? = null
    var zoomListenerFactory: ZoomListenerFactory? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun getBinding(): DocPreviewBinding = binding

    fun getAspectRatio(): Float = aspectRatio

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    fun setImageClickListener(listener: (View) -> Unit) {
        binding.imageView.setOnClickListener(listener)
    }

    fun setImageFile(file: File) {
        // Setting the same file again is skipped only while an image is shown, so a load that
        // produced no drawable can be retried.
        if (file == imageFile && binding.imageView.drawable != null) return
        imageFile = file
        loading = true
        updateLoadingState()
        // Only the newest file's job may finish, so a slow earlier decode can't overwrite it.
        loadJob?.cancel()
        loadJob = scope.launch {
            // A view that hasn't been measured yet has width 0, so decoding targets 512 pixels
            // instead.
            val bitmap = withContext(Dispatchers.IO) { decode(file, width.takeIf { it > 0 } ?: DEFAULT_WIDTH) }
            PreviewReloadImageWorker(bitmap, this@Preview).run()
            loading = false
            updateLoadingState()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.selectionFrame.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun setProgressBarVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateLoadingState() {
        setProgressBarVisible(loading)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!scope.coroutineContext[Job]!!.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }

    override fun onDetachedFromWindow() {
        scope.cancel()
        imageFile = null
        super.onDetachedFromWindow()
    }

    private fun decode(file: File, targetWidth: Int): Bitmap? {
        // A missing file yields a null bitmap rather than an exception.
        if (!file.exists()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        // Doubles the sample size while halving once more would stay at or above the target width.
        // For example, a 2000-pixel-wide image with target 512 stops at 2 and decodes 1000 pixels
        // wide.
        while (bounds.outWidth / (sample * 2) >= targetWidth) sample *= 2
        return BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private companion object {
        const val DEFAULT_WIDTH = 512
    }
}
