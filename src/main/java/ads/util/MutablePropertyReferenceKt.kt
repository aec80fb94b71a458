/*
 * Creates a KMutableProperty1 for the named property of owner through the Kotlin runtime's
 * internal reflection helpers.
 */
package ads.util

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

fun mutableProperty1(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
): KMutableProperty1<Any?, Any?> = Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
