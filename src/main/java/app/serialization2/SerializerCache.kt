/*
 * Computes a serializer once per Java class and returns the stored one afterwards. An exception
 * from compute propagates and nothing is stored.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

internal class SerializerCache(
    private val compute: (KClass<*>) -> KSerializer<*>
) : SerializerProvider {
    private val cache = ConcurrentHashMap<Class<*>, SerializerHolder>()

    /**
     * Under a race, compute may run twice for one class, but callers get the holder that was
     * stored first.
     */
    override fun getOrCreate(key: KClass<*>): KSerializer<*> =
        cache.getOrPut(key.java) { SerializerHolder(compute(key)) }.serializer
}
