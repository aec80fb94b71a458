/*
 * Bridges java.util.Optional to Kotlin nullables; an empty Optional gives null or the fallback.
 */
package app.optional

import java.util.Optional

fun <T> Optional<T>.getOrNull(): T? = orElse(null)

fun <T> Optional<T>.getOrElse(t: T?) = if (isPresent) get() else t
