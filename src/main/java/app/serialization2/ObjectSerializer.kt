/*
 * Serializes a singleton as an empty structure of kind OBJECT and always decodes to the instance
 * given at construction. Encoding opens and immediately closes a structure with no elements.
 * Decoding accepts only an empty structure and throws on any element index, so the encoded form
 * never affects which object is returned.
 */
package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.LazyThreadSafetyMode

internal class ObjectSerializer<T : Any>(
    serialName: String,
    private val objectInstance: T
) : KSerializer<T> {

    /**
     * Being lazy, the descriptor is built on first use, after the annotations property below has
     * been initialized. PUBLICATION lets concurrent first reads compute it more than once, but all
     * callers see the one value that was published.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        createDescriptor(serialName, this)
    }

    private var annotations: List<Annotation> = emptyList()

    override fun serialize(encoder: Encoder, value: T) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val composite = decoder.beginStructure(descriptor)
        // When the format decodes sequentially there is no index to check. Otherwise the first
        // index must already be DECODE_DONE.
        if (!composite.decodeSequentially()) {
            val index = composite.decodeElementIndex(descriptor)
            if (index != DECODE_DONE) {
                throw SerializationException("Unexpected index $index")
            }
        }
        composite.endStructure(descriptor)
        return objectInstance
    }

    companion object {
        @OptIn(InternalSerializationApi::class)
        private fun createDescriptor(serialName: String, serializer: ObjectSerializer<*>): SerialDescriptor =
            buildSerialDescriptor(serialName, StructureKind.OBJECT) {
                // Copies the serializer's annotations list into the descriptor being built.
                annotations = serializer.annotations
            }
    }
}
