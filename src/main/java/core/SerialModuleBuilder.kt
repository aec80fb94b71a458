/*
 * Declares what a serializer-module builder offers: copying its registrations into a
 * SerializersModuleCollector, reporting emptiness, and looking up polymorphic and contextual
 * serializers. Being sealed, all its implementations must sit in this module.
 */
package core

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

sealed class SerialModuleBuilder {
    abstract fun dumpTo(collector: SerializersModuleCollector)

    abstract fun isEmpty(): Boolean

    /**
     * Unlike the lookup below, which takes a class name, this one starts from an actual value.
     */
    abstract fun getPolymorphic(
        baseClass: KClass<*>,
        value: Any
    ): SerializationStrategy<*>?

    abstract fun findPolymorphicSerializerOrNull(
        baseClass: KClass<*>,
        className: String?
    ): DeserializationStrategy<*>?

    abstract fun getContextual(
        kclass: KClass<*>,
        typeArgumentsSerializers: List<KSerializer<*>?>? = emptyList()
    ): KSerializer<*>?

}
