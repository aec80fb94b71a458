/*
 * Base for serializers of containers whose elements all use one element serializer. Encoding walks
 * the value's iterator and writes each element at its running index. Decoding hands each decoded
 * element, with its index, to the subclass's insertElement on the builder. Size, iteration and the
 * descriptor are supplied by subclasses such as CollectionSerializer.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

internal abstract class AbstractElementSerializer<Element : Any, Collection : Any, Builder : Any>(
    private val elementSerializer: KSerializer<Element>
) : AbstractSerializerBase<Collection, Builder>() {
    abstract override val descriptor: SerialDescriptor

    /**
     * checkIndex is not used here; the element is always decoded at the given index with
     * elementSerializer and inserted into the builder.
     */
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        builder.insertElement(index, decoder.decodeSerializableElement(descriptor, index, elementSerializer))
    }

    abstract fun Builder.insertElement(index: Int, element: Element)

    /**
     * Indices are offset by startIndex: with startIndex 3 and size 2, elements are read at indices
     * 3 and 4. A negative size fails the require with IllegalArgumentException.
     */
    final override fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int) {
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) {
            readElement(decoder, index = startIndex + index, builder = builder, checkIndex = false)
        }
    }

    /**
     * next is called exactly size times, so size must not exceed what the iterator yields, or next
     * throws.
     */
    override fun serialize(encoder: Encoder, value: Collection) {
        val size = value.size()
        val composite = encoder.beginCollection(descriptor, size)
        val iterator = value.iterator()
        for (index in 0 until size) {
            @Suppress("UNCHECKED_CAST")
            composite.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next() as Element)
        }
        composite.endStructure(descriptor)
    }
}
