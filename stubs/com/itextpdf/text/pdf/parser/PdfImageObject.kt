// Stand-in for iText 5's PdfImageObject (iText is AGPL, not used here): gives an image XObject as bytes that
// BitmapFactory decodes, over OpenPDF: a DCT (JPEG) stream as it is stored, an 8-bit RGB or grey Flate stream as a PNG.
package com.itextpdf.text.pdf.parser

import android.graphics.Bitmap
import android.graphics.Color
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import java.io.ByteArrayOutputStream
import java.io.IOException

class PdfImageObject(private val stream: PRStream) {

    val imageAsBytes: ByteArray
        get() {
            val filter = stream.get(PdfName.FILTER)
            if (filter == PdfName.DCTDECODE) return PdfReader.getStreamBytesRaw(stream)
            val width = stream.getAsNumber(PdfName.WIDTH)?.intValue() ?: throw IOException("no width")
            val height = stream.getAsNumber(PdfName.HEIGHT)?.intValue() ?: throw IOException("no height")
            val bits = stream.getAsNumber(PdfName.BITSPERCOMPONENT)?.intValue() ?: 8
            val channels = when (stream.get(PdfName.COLORSPACE)) {
                PdfName.DEVICERGB -> 3
                PdfName.DEVICEGRAY -> 1
                else -> throw IOException("unsupported colour space")
            }
            if (bits != 8) throw IOException("unsupported depth $bits")
            val samples = PdfReader.getStreamBytes(stream)
            if (samples.size < width * height * channels) throw IOException("short image data")
            val pixels = IntArray(width * height) { i ->
                val p = i * channels
                if (channels == 3) Color.rgb(samples[p].toInt() and 0xff, samples[p + 1].toInt() and 0xff, samples[p + 2].toInt() and 0xff)
                else (samples[p].toInt() and 0xff).let { Color.rgb(it, it, it) }
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            return ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                bitmap.recycle()
                out.toByteArray()
            }
        }
}
