package app.io

import kotlin.properties.ReadWriteProperty

/**
 * Returns a LazyValue for the initializer, typed as a general ReadWriteProperty.
 */
fun createLazy(initializer: () -> Any?): ReadWriteProperty<Any?, Any?> = LazyValue(initializer)
