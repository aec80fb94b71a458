/*
 * Glide runs transform() on the loaded bitmap, which ignores the requested output size. It uses
 * equals, hashCode and updateDiskCacheKey to tell transforms apart in its caches. All three depend
 * only on the radius, so transforms with equal radii share cached results.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the four corners with the given radius in pixels. Applied after a crop, it rounds the
 * corners of the cropped image.
 */
class RoundedCornersTransform(private val roundingRadius: Int) : BitmapTransformation() {

    init {
        // A zero or negative radius throws IllegalArgumentException at construction.
        require(roundingRadius > 0) { "roundingRadius must be greater than 0." }
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, roundingRadius)

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransform && other.roundingRadius == roundingRadius

    /**
     * Mixes the fixed id with the radius, so equal radii give equal hashes, matching equals.
     */
    override fun hashCode(): Int = ID.hashCode() * 31 + roundingRadius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Radius written as four big-endian bytes, e.g. 16 becomes 00 00 00 10, after the id
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array())
    }

    private companion object {
        const val ID = "transform.RoundedCornersTransform"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
