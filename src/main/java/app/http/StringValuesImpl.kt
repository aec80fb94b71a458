/*
 * Holds names mapped to value lists, in a map chosen by caseInsensitiveName. When the flag is set
 * the map comes from CaseInsensitiveMapFactory; otherwise it is an insertion-ordered
 * LinkedHashMap. All lookups and iteration read that one map, while equality and hashing combine
 * its entries with the flag.
 */
package app.http

internal abstract class StringValuesImpl(
    caseInsensitiveName: Boolean,
    values: Map<String, List<String>>,
) : StringValues {
    final override val caseInsensitiveName: Boolean = caseInsensitiveName

    // Each value list is copied so later changes to the source map don't show through.
    internal val values: Map<String, List<String>> = (
            if (caseInsensitiveName) CaseInsensitiveMapFactory.create<String, MutableList<String>>()
            else LinkedHashMap<String, MutableList<String>>()
            ).apply {
            // If the target map treats a key as equal to an earlier one, the later list replaces
            // the earlier one.
            values.forEach { (k, v) -> this[k] = ArrayList(v) }
        }

    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries.immutableView()

    override fun names(): Set<String> = values.keys.immutableView()

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun listOrNull(name: String): List<String>? = listForKey(name)

    /**
     * Returns the first value, or null both for an absent name and for a name mapped to an empty
     * list.
     */
    override fun get(name: String): String? = listForKey(name)?.firstOrNull()

    fun listForKey(name: String): List<String>? = values[name]

    override fun forEach(body: (String, List<String>) -> Unit) {
        for ((key, value) in values) body(key, value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValues) return false

        // Two instances with the same entries but different flags are not equal. The flag also
        // seeds hashCode, which keeps hashing consistent with equality.
        if (caseInsensitiveName != other.caseInsensitiveName) return false

        val entries = entries()
        val otherEntries = other.entries()

        return areSetsEqual(entries, otherEntries)
    }

    override fun hashCode(): Int = hashWithSeed(entries(), caseInsensitiveName.hashCode() * 31)
}
