package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A zero-capacity buffer; getEmptyBuffer returns this same instance on every call.
 */
private val EMPTY_BUFFER = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN).wrapBuffer()

// Returns the buffer itself; no copy is made.
fun ByteBuffer.wrapBuffer() = this

fun getEmptyBuffer() = EMPTY_BUFFER

/**
 * Copies the content of the given source buffer to the destination buffer.
 */
fun copyBytes(
    src: ByteBuffer,
    destination: ByteBuffer,
    srcOffset: Int,
    srcLength: Int,
    destOffset: Int,
) {
    // Use arraycopy for buffers with backing arrays that we know aren't read-only
    val canArrayCopy = src.hasArray() && destination.hasArray() &&
            !src.isReadOnly && !destination.isReadOnly

    // arrayOffset is added because a buffer's index 0 may sit inside its backing array, as after
    // slice().
    if (canArrayCopy) {
        System.arraycopy(
            src.array(),
            src.arrayOffset() + srcOffset,
            destination.array(),
            destination.arrayOffset() + destOffset,
            srcLength
        )
    } else {
        // The duplicates share content but have their own position and limit, so neither caller
        // buffer moves.
        val srcDup = src.duplicate()
        srcDup.position(srcOffset)
        srcDup.limit(srcOffset + srcLength)

        val destDup = destination.duplicate()
        destDup.position(destOffset)

        destDup.put(srcDup)
    }
}

/**
 * The result shares content with buffer; its index 0 is offset in buffer.
 */
fun sliceBuffer(buffer: ByteBuffer, offset: Int, length: Int): ByteBuffer {
    return buffer.slice2(offset, length).wrapBuffer()
}
