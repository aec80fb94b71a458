/*
 * Opens a file with MuPDF and shows it in a paged reader view placed inside a container that a
 * subclass supplies. onCreateCustom reads the display density and opens the file on an IO context.
 * Files up to 8 MiB are read into memory; other files go through a seekable stream. A
 * password-protected document is handed to onDocumentLoaded, and any other document gets the
 * reader built for it. The document field is shared by every method and is destroyed and cleared
 * in onDestroy.
 */
package com.rajat.pdfviewer.mdf

import com.example.resources.BaseParentActivity as BaseActivity
import S6.FileUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.artifex.mupdf.fitz.SeekableInputStream
import com.example.resources.withIoContext
import com.example.resources.withMainContext
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.launch
import com.artifex.mupdf.viewer.FileSeekableStream
import com.artifex.mupdf.viewer.MuPDFCore
import com.artifex.mupdf.viewer.MuPDFPageAdapter
import com.artifex.mupdf.viewer.PageView
import app.media3.setVisible as setVisibleOrGone

abstract class ReaderActivity : BaseActivity() {

    private var document: MuPDFCore? = null

    private var readerView: ReaderView? = null
    /**
     * Set in onCreateCustom before the reader is built; it is the divisor in onSizeChanged, so it
     * must be non-zero by then.
     */
    var densityDpi: Int = 0
    /**
     * Page size in points used by layoutPages for reflowable documents, replaced by the view size
     * once it is known.
     */
    private var pageWidth = 312
    private var pageHeight = 504

    var container: FrameLayout? = null
    var pageNumberView: TextView? = null
    var progressView: View? = null
    var filePath: String? = null

    fun setupReaderView() {
        val doc = document ?: return
        readerView = object : ReaderView(this) {
            override fun onPageChanged(i: Int) {
                if (document == null) return
                try {
                    pageNumberView?.setVisibleOrGone(true)
                    // Shows the page as 1-based, so index 0 of a 12-page document reads "1 / 12";
                    // Locale.ROOT keeps the digits ASCII.
                    pageNumberView?.text = String.format(
                        Locale.ROOT,
                        "%d / %d",
                        1 + i,
                        document!!.countPages(),
                    )
                } catch (e: Throwable) { }
                super.onPageChanged(i)
            }

            override fun onSizeChanged(i: Int, i1: Int, i2: Int, i3: Int) {
                if (document?.isReflowable() == true) {
                    // Converts pixels to points at 72 per inch, e.g. 1080 px at 480 dpi gives 72 *
                    // 1080 / 480 = 162.
                    pageWidth = 72 * i / densityDpi
                    pageHeight = 72 * i1 / densityDpi
                    // Reflowable text is laid out again at the new size, while fixed pages only
                    // need a redraw.
                    layoutPages()
                } else {
                    refresh()
                }
            }
        }

        // Starts on the first page; the container must already be set, or the view is never
        // attached.
        readerView?.setAdapter(MuPDFPageAdapter(this, doc))
        readerView?.setDisplayedViewIndex(0)
        container?.addView(readerView)
    }

    /**
     * On success the reader is built; a wrong password or a null document shows a toast and closes
     * the activity.
     */
    fun checkPassword(password: String?) {
        if (document?.authenticate(password) == true) {
            setupReaderView()
        } else {
            Toast.makeText(this, "Invalid password", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    fun onCreateCustom() {

        lifecycleScope.launch {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            densityDpi = metrics.densityDpi

            withIoContext {
                runCatching {
                    // Any exception here is swallowed, leaving document null so the later steps do
                    // nothing.
                    document = openDocument(File(filePath ?: ""))
                }

                withMainContext {
                    progressView?.visibility = View.GONE
                }

                // A protected document is not shown yet; the subclass hook is expected to get a
                // password and call checkPassword.
                if (document?.needsPassword() == true) {
                    withMainContext {
                        onDocumentLoaded()
                    }
                } else if (document != null) {
                    // A document with no pages is dropped, so setupReaderView returns early and
                    // nothing is shown.
                    if (document!!.countPages() == 0) {
                        document = null
                    }
                }
            }
            // Runs after the IO block finishes, back on the coroutine's own context.
            if (document?.needsPassword() != true) setupReaderView()
        }
    }

    abstract fun onDocumentLoaded()

    /**
     * Besides returning the core, it stores it in document; any failure yields null.
     */
    fun openDocumentFromBytes(
        bytes: ByteArray?,
        magic: String
    ): MuPDFCore? {
        return runCatching {
            MuPDFCore(bytes, magic).also { document = it }
        }.getOrNull()
    }

    private fun openDocument(file: File): MuPDFCore? {
        val magic: String = FileUtils.getFileName(file)
        val stream: InputStream = FileInputStream(file)

        var buffer: ByteArray? = null

        try {
            val size = file.length()
            var data: ByteArray?
            val len: Int
            // Files over 8 MiB skip the in-memory path and are opened from the stream below.
            if (size > 8_388_608) {
                len = -1
                data = null
            } else {
                data = ByteArray(size.toInt())
                len = stream.read(data)
                // Handle the case where read returns less than size
                if (len < 0 || len.toLong() < size) data = null
            }

            if (data != null && data.size != len) {
                val fitted = ByteArray(len)
                System.arraycopy(data, 0, fitted, 0, len)
                buffer = fitted
            } else {
                buffer = data
            }
        } catch (e: OutOfMemoryError) {
        } finally {
            stream.close()
        }

        // A null buffer, from a large file, a short read or an OutOfMemoryError, falls back to
        // streaming the file.
        return buffer?.let {
            openDocumentFromBytes(it, magic)
        } ?: openDocumentFromStream(FileSeekableStream(file), magic)
    }

    fun openDocumentFromStream(
        stream: SeekableInputStream?,
        magic: String?
    ): MuPDFCore? {
        return runCatching {
            MuPDFCore(stream, magic)
                .also { document = it }
        }.getOrNull()
    }

    fun layoutPages() {
        runCatching {
            // Lays the document out again from the current page, and the returned index is shown
            // after the refresh.
            val pos = document?.layout(
                readerView?.displayedViewIndex ?: 0,
                pageWidth,
                pageHeight,
                10,
            )
            // Cached page views are dropped so each page is rendered again under the new layout.
            readerView?.pageViews?.clear()
            readerView?.refresh()
            if (pos != null) {
                readerView?.setDisplayedViewIndex(pos)
            }
        }
    }

    override fun onDestroy() {
        // Page views are reset before the document is destroyed, since they render from it.
        readerView?.forEachPage { (it as PageView).reset() }

        document?.destroy()
        document = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }
}
