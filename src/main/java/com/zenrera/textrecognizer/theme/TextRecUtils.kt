/*
 * Screen helpers. They check connectivity, show a no-connection bottom sheet, resolve a Uri to a
 * file path, and render a TextView's text into a paginated PDF file.
 */
package com.zenrera.textrecognizer.theme

import android.content.ContentResolver
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrera.textrecognizer.databinding.NetworkBottomsheetBinding
import java.io.File
import java.io.FileOutputStream

var cachedLanguageTextRec: String? = null

/**
 * Online means the active network reports the INTERNET capability. A missing connectivity service
 * or no active network gives false.
 */
fun Context.isDeviceOnline(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Both functions would otherwise compile to the same static JVM signature,
 * isDeviceOnline(Context). This renames one of them to avoid that clash.
 */
@JvmName("isDeviceOnlineFor")
fun isDeviceOnline(context: Context?): Boolean = context?.isDeviceOnline() ?: false

fun showConnectionBottomSheet(context: Context?) {
    val ctx = context ?: return
    // Any exception while inflating or showing the sheet is dropped, so the user simply sees no
    // sheet.
    runCatching {
        val binding = NetworkBottomsheetBinding.inflate(LayoutInflater.from(ctx))
        val dialog = BottomSheetDialog(ctx)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        binding.bsCancel.setOnClickListener { dialog.dismiss() }
        binding.ok.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}

/**
 * A file uri gives its own path; a content uri gives the DATA column when the provider has one.
 * Anything else, including a null uri, gives null.
 */
fun getPathFromUri(context: Context, uri: Uri?): String? {
    if (uri == null) return null
    return when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> runCatching {
            // query may return null, and ?.use then yields null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // The index is -1 when the provider lacks the DATA column, and moveToFirst is
                    // false for an empty cursor. Both cases give null. runCatching also maps
                    // provider exceptions to null.
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                }
        }.getOrNull()
        else -> null
    }
}

/**
 * Lays the text of [textView] out on A4 pages with its typeface and size, breaking pages between
 * lines, and writes the result to Documents/TextRecognizer. Returns the written file, or null when
 * the text is empty or writing fails.
 */
fun Fragment.generateFullPaginatedPdf(textView: TextView): File? {
    // A fragment that is not attached has no context, so the function returns null.
    val context = context ?: return null
    val text = textView.text?.toString().orEmpty()
    if (text.isEmpty()) return null

    // These are A4 sizes in PDF points. With 40-point margins, the content area is 515 × 762.
    val pageWidth = 595
    val pageHeight = 842
    val margin = 40
    val contentWidth = pageWidth - 2 * margin
    val contentHeight = pageHeight - 2 * margin

    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        typeface = textView.typeface
        // textSize is in pixels, so it is divided by density. For example, 48 px at density 3.0
        // becomes 16 on the page.
        textSize = textView.textSize / context.resources.displayMetrics.density
        color = android.graphics.Color.BLACK
        flags = textView.paintFlags or TextPaint.ANTI_ALIAS_FLAG
    }
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, contentWidth)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .build()

    val document = PdfDocument()
    return try {
        var line = 0
        var pageNumber = 1
        while (line < layout.lineCount) {
            val top = layout.getLineTop(line)
            var last = line
            while (last + 1 < layout.lineCount && layout.getLineBottom(last + 1) - top <= contentHeight) {
                last++
            }
            val bottom = layout.getLineBottom(last)
            val page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
            page.canvas.apply {
                save()
                // translate places the layout y value top at the margin. clipRect, in layout
                // coordinates, hides the lines above top and below bottom that draw would
                // otherwise paint.
                translate(margin.toFloat(), (margin - top).toFloat())
                clipRect(0, top, contentWidth, bottom)
                layout.draw(this)
                restore()
            }
            document.finishPage(page)
            line = last + 1
            pageNumber++
        }
        val dir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir,
            "TextRecognizer"
        )
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "Text_${System.currentTimeMillis()}.pdf")
        FileOutputStream(file).use { document.writeTo(it) }
        file
    } catch (e: Throwable) {
        null
    } finally {
        // The document is closed on every path, after writeTo on success.
        document.close()
    }
}
