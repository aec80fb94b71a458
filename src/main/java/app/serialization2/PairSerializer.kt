/*
 * Serializes a Pair as a two-element class named kotlin.Pair, with elements first and second,
 * mapping them to the key and value that KeyValueSerializer works with.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

internal class PairSerializer<K : Any, V : Any>(
        keySerializer: KSerializer<K>,
        valueSerializer: KSerializer<V>
) : KeyValueSerializer<K, V, Pair<K, V?>>(keySerializer, valueSerializer) {
    /**
     * The key is element 0 and the value is element 1; the descriptor is built eagerly from the
     * constructor's serializers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(descriptorName) {
        element(keyName, keySerializer.descriptor)
        element(valueName, valueSerializer.descriptor)
    }

    override val Pair<K, V?>.key: K
        get() = first
    override val Pair<K, V?>.value: V?
        get() = second

    /**
     * Rebuilds the Pair after decoding; the value may be null, matching Pair<K, V?>.
     */
    override fun toResult(key: K, value: V?): Pair<K, V?> = Pair(key, value)
}

private const val descriptorName = "kotlin.Pair"
private const val keyName = "first"
private const val valueName = "second"
