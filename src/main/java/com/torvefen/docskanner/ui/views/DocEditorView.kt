/*
 * Image view for the page editor that decodes files on a single background thread and shows the
 * result on the main thread. It keeps the source bitmap from setImageFile and an optional result
 * bitmap from an effect file or setResultBitmap. The result is shown when present and the source
 * otherwise. Start and finish listeners bracket each load, and a failed effect falls back to the
 * source.
 */
package com.torvefen.docskanner.ui.views

import android.content.Context
import app.core.FileMetadataProvider
import app.zoom.factory.ZoomListenerFactory
import docs.adapters.ImageLoader
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DocEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A var so that load can replace the executor after onDetachedFromWindow has shut it down.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var sourceBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    private var onApplyingEffectStarted: (() -> Unit)? = null
    private var onApplyingEffectFinished: (() -> Unit)? = null
    var metadataProvider: FileMetadataProvider? = null
    var imageLoader: ImageLoader? = null
    var zoomListenerFactory: ZoomListenerFactory? = null

    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    override fun onDetachedFromWindow() {
        executor.shutdown()
        super.onDetachedFromWindow()
    }

    fun setOnApplyingEffectStarted(listener: () -> Unit) {
        onApplyingEffectStarted = listener
    }

    fun setOnApplyingEffectFinished(listener: () -> Unit) {
        onApplyingEffectFinished = listener
    }

    /**
     * A new source discards any earlier result.
     */
    fun setImageFile(file: File) {
        load(file, TemporaryDocFailureHandler(this)) { bitmap ->
            sourceBitmap = bitmap
            resultBitmap = null
            setImageBitmap(bitmap)
        }
    }

    fun setAffectedFile(file: File) {
        load(file, FinalDocFailureHandler(this)) { bitmap ->
            resultBitmap = bitmap
            setImageBitmap(bitmap)
        }
    }

    fun setResultBitmap(bitmap: Bitmap?) {
        resultBitmap = bitmap
        setImageBitmap(bitmap ?: sourceBitmap)
    }

    fun getSourceBitmap(callback: (Bitmap) -> Unit) {
        sourceBitmap?.let(callback)
    }

    /**
     * Returns the edited bitmap when one exists and the source otherwise; nothing is called before
     * the first load.
     */
    fun getResultBitmap(callback: (Bitmap) -> Unit) {
        (resultBitmap ?: sourceBitmap)?.let(callback)
    }

    fun onImageLoaded() {
        onApplyingEffectFinished?.invoke()
    }

    fun onEffectApplicationFailed(error: Exception) {
        resultBitmap = null
        setImageBitmap(sourceBitmap)
        onApplyingEffectFinished?.invoke()
    }

    private fun load(file: File, onFailure: (Exception) -> Unit, onLoaded: (Bitmap) -> Unit) {
        onApplyingEffectStarted?.invoke()
        val reloadCallback = ImageReloadCallback(this)
        // A view reattached after detaching gets a fresh executor here instead of having its task
        // rejected.
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            mainHandler.post {
                // Decoding returns null for unreadable or missing files, and the failure handler
                // then gets an IOException naming the path.
                if (bitmap == null) {
                    onFailure(IOException("Cannot decode image: ${file.absolutePath}"))
                } else {
                    onLoaded(bitmap)
                    reloadCallback()
                }
            }
        }
    }
}
