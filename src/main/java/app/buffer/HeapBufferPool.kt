/*
 * Allocates a fresh heap buffer on every acquire and never reuses released buffers.
 */
package app.buffer

import java.nio.ByteBuffer

internal object HeapBufferPool : BufferPool {
    override fun acquire(size: Int): ByteBuffer {
        return ByteBuffer.allocate(size).wrapBuffer()
    }

    override fun release(instance: ByteBuffer) {
        // no op
    }
}
