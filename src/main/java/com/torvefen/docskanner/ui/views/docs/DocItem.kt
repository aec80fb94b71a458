/*
 * A RecyclerView item that shows one DocModel in one of three layouts picked by viewType: a grid
 * tile, a list row or an expandable card. The grid layout also gets a thumbnail of the document's
 * first page. It runs on the item's own main-thread coroutine scope and first looks for a PNG
 * cached under the app cache directory, keyed by the hash of the file path. If none is found, it
 * opens the file through a FileProvider URI, renders page 0 with PdfRenderer and writes the result
 * to that cache. The context saved in createViewHolder is what renderPdfPage uses to open the
 * file.
 */
package com.torvefen.docskanner.ui.views.docs

import adapter.BaseItem
import adapter.ItemDependencies
import adapter.PlayerController
import adapter.SortOptionsSheet
import extensions.onClick
import app.docs.view.DocCardView
import app.ui.injection.CompactFileInfoView
import app.ui.injection.FileInfoView
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocItem(model: DocModel) : BaseItem(model), CoroutineScope by MainScope() {

    /**
     * Read only when a holder is created, so it must be set before onCreateViewHolder: 0 gives
     * grid, 1 gives list, any other value gives the card.
     */
    var viewType = 0
    /**
     * Stays null until createViewHolder runs. While it is null, renderPdfPage opens no file and
     * returns no bitmap.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        dependencies: ItemDependencies,
    ): RecyclerView.ViewHolder {
        // The dependencies must be a SortOptionsSheet, or this cast throws ClassCastException. The
        // same holds on bind.
        return createViewHolder(inflater, parent, dependencies as SortOptionsSheet)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, dependencies: ItemDependencies) {
        bindViewHolder(viewHolder, dependencies as SortOptionsSheet)
    }

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        dependencies: SortOptionsSheet
    ): RecyclerView.ViewHolder {
        // Saved here because renderPdfPage has no view of its own to take a context from.
        context = parent.context
        // 0: grid, 1: list, anything else: expandable card
        return when (viewType) {
            0 -> {
                GridViewHolder(
                    CompactFileInfoView(context!!)
                )
            }
            1 -> {
                ListViewHolder(
                    FileInfoView(context!!)
                )
            }
            else -> {
                ExpandableViewHolder(
                    DocCardView(context!!)
                )
            }
        }
    }

    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, dependencies: SortOptionsSheet) {
        // The holder's type decides which bind runs. A holder of any other type is left unbound,
        // and dependencies is not read.
        if (viewHolder is ExpandableViewHolder) {
            viewHolder.bind(model = model)
        } else if (viewHolder is GridViewHolder) {
            viewHolder.bind(model = model)
        } else if (viewHolder is ListViewHolder) {
            viewHolder.bind(model = model)
        }
    }

    inner class ExpandableViewHolder(private val view: DocCardView) : RecyclerView.ViewHolder(view),
        PlayerController {

        fun bind(model: DocModel) {
            // The split is at the last dot, so "report.v2.pdf" shows name "report.v2" and format
            // "pdf". A name with no dot shows the whole name in both fields.
            view.name = model.name.substringBeforeLast(".")
            view.format = model.name.substringAfterLast(".")
            view.dateAndTime = model.dateAndTime
            view.sizeMagnitude = model.sizeMagnitude
            view.sizeUnit = model.sizeUnit
            view.setExpanded(model.isExpanded)
            view.editVisibility = model.isTxtPdf

        }

        fun setClickListener(listener: () -> Unit) {
            view.onClick {
                listener()
            }
        }

        fun setCompressListener(listener: () -> Unit) {
            view.onCompressClicked = View.OnClickListener {
                listener()
            }
        }

        fun setDeleteListener(listener: () -> Unit) {
            view.onDeleteClicked = View.OnClickListener {
                listener()
            }
        }

        fun setEditListener(listener: () -> Unit) {
            view.onEditClicked = View.OnClickListener {
                listener()
            }
        }

        fun setExpandListener(listener: () -> Unit) {
            view.onExpandClick = View.OnClickListener {
                listener()
                // The model is toggled after the callback, so the callback still sees the old
                // state. Because the state is kept on the model, a rebind restores it.
                model.isExpanded = !model.isExpanded
                view.setExpanded(model.isExpanded)
            }

        }

        fun setShareListener(listener: () -> Unit) {
            view.onShareClick = View.OnClickListener {
                listener()
            }
        }

    }

    inner class GridViewHolder(private val view: CompactFileInfoView) : RecyclerView.ViewHolder(view),
        PlayerController {

        fun bind(model: DocModel): Job {
            view.name = model.name.substringBeforeLast(".")
            view.dateAndTime = model.dateAndTime
            // The same path always maps to the same cache file name.
            val cacheIndex = model.filePath.hashCode()

            // Use the cached thumbnail if present, otherwise render the first page and cache it
            return launch {
                // Decoding, rendering and file I/O run on the IO dispatcher. The returned Job lets
                // the caller cancel the load.
                withContext(Dispatchers.IO) {
                    val bmp = getCachedBitmap(view.context, cacheIndex)
                    if (bmp != null) {
                        setBitmapOnImage(view, bmp)
                    } else {
                        val bitmapUri = FileProvider.getUriForFile(
                            view.context,
                            view.context.getString(R.string.file_provider_authority), File(model.filePath)
                        )
                        val bitmap = renderPdfPage(bitmapUri)
                        if (bitmap != null) {
                            setBitmapOnImage(view, bitmap)
                            // The bitmap is shown before it is written to the cache, so a slow
                            // write does not delay the thumbnail. The next bind of this path reads
                            // the cache file.
                            cacheBitmap(view.context, cacheIndex, bitmap)
                        }
                    }
                }
            }
        }

        private fun setBitmapOnImage(view: CompactFileInfoView, bmp: Bitmap) {
            // The caller is on an IO thread. A new coroutine on the main dispatcher sets the
            // bitmap so the view is only touched on the main thread.
            launch {
                withContext(Dispatchers.Main) {
                    view.bitmap = bmp
                }
            }
        }

        fun setClickListener(listener: () -> Unit) {
            view.onClick {
                listener()
            }
        }

    }

    inner class ListViewHolder(private val view: FileInfoView) : RecyclerView.ViewHolder(view),
        PlayerController {

        fun bind(model: DocModel) {
            view.name = model.name.substringBeforeLast(".")
            view.format = model.name.substringAfterLast(".")
            view.dateAndTime = model.dateAndTime
            view.sizeMagnitude = "${model.sizeMagnitude} ${model.sizeUnit}"
        }

        fun setClickListener(listener: () -> Unit) {
            view.onClick {
                listener()
            }
        }

    }

    /**
     * Renders page 0 at its own width and height into an ARGB_8888 bitmap. Any exception is caught
     * and returns null, including the one from createBitmap when no page was opened and its size
     * is 0 by 0.
     */
    private fun renderPdfPage(uri: Uri?, absolutePath: String? = null): Bitmap? {
        var bmp: Bitmap? = null
        var fileDescriptor: ParcelFileDescriptor? = null
        var pdfRenderer: PdfRenderer? = null
        try {

            fileDescriptor = uri?.let {
                context?.contentResolver?.openFileDescriptor(
                    it,
                    "r"
                )
            }
            pdfRenderer = fileDescriptor?.let { PdfRenderer(it) }

            val page: PdfRenderer.Page? = pdfRenderer?.openPage(0)
            val rendered = Bitmap.createBitmap(
                page?.width ?: 0,
                page?.height ?: 0,
                Bitmap.Config.ARGB_8888
            )
            // With no clip rectangle and no transform, the whole page fills the bitmap.
            page?.render(rendered, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page?.close()
            bmp = rendered

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The renderer is closed before the descriptor it reads from. A failure while closing
            // is only logged.
            try {
                pdfRenderer?.close()
                fileDescriptor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return bmp
    }

    private fun getCachedBitmap(context: Context, index: Int): Bitmap? {

        // This folder name must match the one cacheBitmap writes to, or no cached thumbnail is
        // ever found.
        val cacheDir = File(context.cacheDir, "___pdf___cache___")
        val cachedBitmapFile = File(cacheDir, "$index")

        // A missing file returns null at once. decodeFile also returns null for data it cannot
        // decode, and in both cases the caller renders the page again.
        if (!cachedBitmapFile.exists()) return null
        try {
            return BitmapFactory.decodeFile(cachedBitmapFile.absolutePath)
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * Creates the cache folder if it is absent and writes the bitmap as PNG. The quality value of
     * 100 has no effect on PNG, which is lossless. Any error is swallowed, so a failed write only
     * means the page is rendered again on the next bind.
     */
    fun cacheBitmap(context: Context, index: Int, bitmap: Bitmap) {
        try {
            val cacheDir = File(context.cacheDir, "___pdf___cache___")
            val cachedBitmapFile = File(cacheDir, "$index")
            cacheDir.mkdirs()
            cachedBitmapFile.createNewFile()

            val fos = FileOutputStream(cachedBitmapFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: Exception) {

        }
    }

}
