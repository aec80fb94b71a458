/*
 * Memoizes serializer lookups per class and list of type arguments, storing failures as well as
 * successes, so the same failing combination returns its stored failure instead of running compute
 * again.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class ParametrizedSerializerCache(
    private val compute: (KClass<*>, List<KType>) -> KSerializer<*>
) : ParametrizedSerializerProvider {
    private val cache = ConcurrentHashMap<Class<*>, ResultCache>()

    override fun getOrCreate(key: KClass<*>, types: List<KType>): Result<KSerializer<*>> {
        // getOrPut on a ConcurrentHashMap may run the factory twice under contention, but only the
        // first stored holder is used.
        val innerCache = cache.getOrPut(key.java) { ResultCache() }
        val k = List(types.size) { KTypeHolder(types[it]) }
        // runCatching turns an exception from compute into a failed Result that is cached like a
        // success.
        return innerCache.cache.getOrPut(k) { runCatching { compute(key, types) } }
    }
}
