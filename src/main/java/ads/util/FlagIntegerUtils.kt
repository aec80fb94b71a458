package ads.util

import dramerex.jr0

import kotlin.jvm.internal.Intrinsics

/** Requires [constants] and [key] to be non-null, then returns [value]. */
fun flagValue(constants: jr0, key: String?, name: String?, value: Int): Int? {
    // Throws when key is null, naming it by name; value passes through unchanged.
    Intrinsics.checkNotNullParameter(key, name)
    return value
}
