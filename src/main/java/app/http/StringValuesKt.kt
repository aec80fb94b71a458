/*
 * Helpers for StringValues: appending one builder's entries to another, set equality, seeded
 * hashing, and flattening entries into pairs.
 */
package app.http

internal fun StringValuesBuilder.appendAll(builder: StringValuesBuilder) = apply {
    builder.entries().forEach { (name, values) -> appendAll(name, values) }
}

internal fun <T> areSetsEqual(a: Set<T>, b: Set<T>): Boolean = a == b
/**
 * The result is the set's hash plus seed*31, with Int overflow wrapping.
 */
internal fun <T> hashWithSeed(c: Set<T>, seed: Int): Int = c.hashCode() + seed * 31

internal fun StringValues.flattenEntries(): List<Pair<String, String>> {
    val result = ArrayList<Pair<String, String>>()
    for ((name, values) in entries()) {
        // Each value yields its own pair, so "a" with ["1","2"] gives ("a","1") and ("a","2"). A
        // name with an empty list adds nothing.
        result.addAll(values.map { name to it })
    }
    return result
}
