package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Copies a range of bytes from this buffer to the destination buffer. The destination position
 * is advanced; the position of this buffer is left unchanged.
 */
fun ByteBuffer.copyRangeTo(destination: ByteBuffer, length: Int) {
    // Duplicate the source so we do not change the parameter position
    val numBytes = destination.remaining()
    if (this.hasArray() && !this.isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val destinationPosition = destination.position()
        System.arraycopy(
            this.array(),
            this.arrayOffset() + length,
            destination.array(),
            destination.arrayOffset() + destinationPosition,
            numBytes
        )
        // arraycopy bypasses the buffer, so the destination position is advanced by hand, as put()
        // does in the other branch.
        destination.position(destinationPosition + numBytes)
    } else {
        // Copy through a duplicate of the source
        val srcDup = this.duplicate()
        // Limit is set before position, so the new position cannot exceed a smaller old limit.
        srcDup.limit(numBytes + length)
        srcDup.position(length)
        destination.put(srcDup)
    }
}

/**
 * Copies a range of bytes from this buffer to the specified array. The position of this buffer
 * is left unchanged.
 */
fun ByteBuffer.copyRangeToArray(
    destArray: ByteArray,
    length: Int,
    destOffset: Int,
    sourceOffset: Int
) {
    if (this.hasArray() && !this.isReadOnly) {
        System.arraycopy(
            this.array(),
            this.arrayOffset() + length,
            destArray,
            sourceOffset,
            destOffset
        )
    } else {
        // get() reads from the duplicate's position, set to the source index, and leaves this
        // buffer unmoved.
        val srcDup = this.duplicate()
        srcDup.position(length)
        srcDup.get(destArray, sourceOffset, destOffset)
    }
}

internal fun ByteBuffer.slice2(index: Int, length: Int): ByteBuffer {
    // Result index 0 is index here, length bytes long, e.g. slice2(4, 8) covers bytes 4 to 11.
    val newByteBuffer = this.duplicate()
    newByteBuffer.position(index)
    newByteBuffer.limit(index + length)
    return newByteBuffer.slice()
}

/**
 * Copies bytes in this [ByteBuffer] into a destination buffer starting at a given offset.
 *
 * @param destination the destination buffer.
 * @param offset      the offset to be used in the destination buffer.
 */
fun ByteBuffer.putInto(destination: ByteBuffer, offset: Int) {
    if (hasArray() && !isReadOnly) {
        // The wrap starts at this position, so offset 0 in copyBytes means the current position.
        val bufferSlice =
            ByteBuffer.wrap(array(), arrayOffset() + position(), remaining()).slice().order(
                ByteOrder.BIG_ENDIAN
            ).wrapBuffer()
        copyBytes(bufferSlice, destination, 0, remaining(), offset)
        // Both branches leave destination's position unchanged and move this buffer to its limit.
        position(limit())
    } else {
        // Writing through a slice puts bytes at offset without moving destination's position.
        destination.slice2(offset, remaining()).put(this)
    }
}
