/*
 * compress walks every object number in the reader and recompresses qualifying image streams in
 * place through recompress. It then drops unused objects and writes the file through a stamper. On
 * any failure it deletes the target, and compressOrCopy adds a copy fallback on top of that.
 */
package compression

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfNumber
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.parser.PdfImageObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Makes a smaller copy of a PDF: every opaque image is decoded, scaled down and stored again as a
 * JPEG at a quality set by the level, and the file is written with full compression. The level
 * runs from 0 (lightest) to 100 (strongest).
 */
object PdfCompressor {

    fun compress(sourcePath: String, targetPath: String, level: Int): Boolean {
        val strength = level.coerceIn(0, 100)
        // Level 50 gives quality 53 and scale 0.75. Level 100 gives 10 and 0.5. Level 0 keeps full
        // size at quality 95.
        val quality = (95 - strength * 0.85).roundToInt().coerceIn(10, 95)
        val scale = (1.0 - strength / 200.0).coerceIn(0.5, 1.0)
        val target = File(targetPath)
        val reader = PdfReader(sourcePath)
        try {
            for (i in 0 until reader.xrefSize) {
                val obj = reader.getPdfObject(i)
                if (obj == null || !obj.isStream) continue
                // PdfReader returns stream objects as PRStream, so this cast holds once isStream
                // is true.
                val stream = obj as PRStream
                if (PdfName.IMAGE != stream.getAsName(PdfName.SUBTYPE)) continue
                // Masked images are skipped, because recompress flattens pixels onto white and
                // JPEG has no alpha channel.
                if (stream.get(PdfName.SMASK) != null || stream.get(PdfName.MASK) != null) continue
                recompress(stream, quality, scale)
            }
            reader.removeUnusedObjects()
            FileOutputStream(target).use { out ->
                val stamper = PdfStamper(reader, out)
                stamper.setFullCompression()
                // close writes the output; setFullCompression first makes the stamper store
                // objects and cross-references compressed.
                stamper.close()
            }
        } catch (e: Exception) {
            // Any exception removes the partial output so that no truncated PDF is left behind.
            target.delete()
            return false
        } finally {
            reader.close()
        }
        // Success also requires a non-empty target file.
        return target.exists() && target.length() > 0
    }

    /**
     * Like [compress], but when compression fails the target gets an unchanged copy of the
     * source, so a caller comparing sizes sees no gain instead of an empty file.
     */
    fun compressOrCopy(sourcePath: String, targetPath: String, level: Int): Boolean {
        if (compress(sourcePath, targetPath, level)) return true
        // A failed copy is ignored, and false is returned even when the copy succeeds.
        runCatching { File(sourcePath).copyTo(File(targetPath), overwrite = true) }
        return false
    }

    private fun recompress(stream: PRStream, quality: Int, scale: Double) {
        // When iText cannot extract the bytes or BitmapFactory cannot decode them, the image stays
        // untouched.
        val bytes = runCatching { PdfImageObject(stream).imageAsBytes }.getOrNull() ?: return
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        // For example, 1000 × 600 at scale 0.75 becomes 750 × 450; coerceAtLeast keeps each side
        // at least 1 pixel.
        val width = (decoded.width * scale).roundToInt().coerceAtLeast(1)
        val height = (decoded.height * scale).roundToInt().coerceAtLeast(1)
        val scaled = if (width == decoded.width && height == decoded.height) decoded
        else Bitmap.createScaledBitmap(decoded, width, height, true)
        // Drawing onto white flattens any alpha before the JPEG encode.
        val opaque = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            val canvas = android.graphics.Canvas(it)
            canvas.drawColor(android.graphics.Color.WHITE)
            canvas.drawBitmap(scaled, 0f, 0f, null)
        }
        val jpeg = ByteArrayOutputStream().use { out ->
            opaque.compress(Bitmap.CompressFormat.JPEG, quality, out)
            out.toByteArray()
        }
        // scaled is only recycled when it is a separate bitmap, so decoded is not recycled twice.
        if (scaled !== decoded) scaled.recycle()
        decoded.recycle()
        opaque.recycle()
        // The original stream is kept unless the JPEG is smaller.
        if (jpeg.size >= stream.length) return
        stream.clear()
        // NO_COMPRESSION stores the JPEG bytes as they are, and the dictionary is rewritten to
        // match them. DecodeParms and Decode are removed because they described the old encoding.
        stream.setData(jpeg, false, PRStream.NO_COMPRESSION)
        stream.put(PdfName.TYPE, PdfName.XOBJECT)
        stream.put(PdfName.SUBTYPE, PdfName.IMAGE)
        stream.put(PdfName.FILTER, PdfName.DCTDECODE)
        stream.put(PdfName.WIDTH, PdfNumber(width))
        stream.put(PdfName.HEIGHT, PdfNumber(height))
        stream.put(PdfName.BITSPERCOMPONENT, PdfNumber(8))
        stream.put(PdfName.COLORSPACE, PdfName.DEVICERGB)
        stream.remove(PdfName.DECODEPARMS)
        stream.remove(PdfName.DECODE)
    }
}
