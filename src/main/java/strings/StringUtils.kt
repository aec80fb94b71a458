/*
 * Null-tolerant prefix check: false whenever either argument is null.
 */
package strings

object StringUtils {
    fun startsWith(text: String?, prefix: String?): Boolean =
        text != null && prefix != null && text.startsWith(prefix)
}
