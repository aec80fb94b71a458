package pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Writes the builder's images into [outputFolder]/<file name>.pdf, one page per image in the
 * order given, and reports the result to [callbacks] on the main thread.
 */
class PdfGenerator(
    private val builder: PdfBuilder?,
    private val outputFolder: String,
    private val callbacks: FilterCallbacks?
) {

    fun execute(): Job = CoroutineScope(Dispatchers.Main).launch {
        callbacks?.onLoadingStarted()
        val result = withContext(Dispatchers.IO) { runCatching { generate() } }
        val file = result.getOrNull()
        callbacks?.onFileSaved(file != null, file?.absolutePath)
    }

    fun generate(): File {
        val options = builder ?: throw IllegalStateException("No PDF options")
        require(options.imagePaths.isNotEmpty()) { "No images to write" }
        val folder = File(outputFolder).apply { mkdirs() }
        val output = PdfOutputFolder.uniqueFile(folder, options.fileName)
        try {
            if (options.isPasswordProtected && !options.filePassword.isNullOrEmpty()) {
                val plain = File(folder, ".${output.name}.tmp")
                try {
                    writeImages(options, plain)
                    encrypt(plain, output, options.filePassword!!, options.ownerPassword ?: PdfEncryptor.DEFAULT_OWNER_PASSWORD)
                } finally {
                    plain.delete()
                }
            } else {
                writeImages(options, output)
            }
        } catch (e: Exception) {
            output.delete()
            throw e
        }
        return output
    }

    private fun writeImages(options: PdfBuilder, target: File) {
        val (pageWidth, pageHeight) = options.pageDimensions()
        val margin = options.marginSize
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        val document = PdfDocument()
        try {
            options.imagePaths.forEachIndexed { index, path ->
                val bitmap = decode(path, pageWidth * 3)
                    ?: throw IllegalArgumentException("Cannot read image $path")
                val page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, index + 1).create())
                val canvas = page.canvas
                canvas.drawColor(Color.WHITE)
                val left = (margin + options.paddingLeft).toFloat()
                val top = (margin + options.paddingTop).toFloat()
                val right = (pageWidth - margin - options.paddingRight).toFloat()
                val bottom = (pageHeight - margin - options.paddingBottom).toFloat()
                val area = RectF(left, top, right, bottom)
                val dest = if (options.scaleType == PdfBuilder.SCALE_STRETCH) area else fit(bitmap, area)
                canvas.drawBitmap(bitmap, null, dest, paint)
                options.watermark?.takeIf { it.isNotBlank() }?.let { text ->
                    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.argb(0x55, 0x80, 0x80, 0x80)
                        textSize = pageWidth / 12f
                        textAlign = Paint.Align.CENTER
                    }
                    canvas.drawText(text, pageWidth / 2f, pageHeight / 2f, textPaint)
                }
                document.finishPage(page)
                bitmap.recycle()
            }
            FileOutputStream(target).use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }

    private fun fit(bitmap: Bitmap, area: RectF): RectF {
        val scale = min(area.width() / bitmap.width, area.height() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val l = area.left + (area.width() - w) / 2f
        val t = area.top + (area.height() - h) / 2f
        return RectF(l, t, l + w, t + h)
    }

    private fun decode(path: String, maxSide: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return BitmapFactory.decodeFile(path)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private fun encrypt(source: File, target: File, password: String, ownerPassword: String) {
        val reader = PdfReader(source.absolutePath)
        try {
            FileOutputStream(target).use { stream ->
                val stamper = PdfStamper(reader, stream)
                stamper.setEncryption(
                    password.toByteArray(),
                    PdfEncryptor.ownerPasswordBytes(ownerPassword),
                    PdfWriter.ALLOW_PRINTING or PdfWriter.ALLOW_COPY,
                    PdfWriter.ENCRYPTION_AES_128
                )
                stamper.close()
            }
        } finally {
            reader.close()
        }
    }
}
