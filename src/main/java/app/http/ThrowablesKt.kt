/*
 * Follows cause links to the deepest throwable, and returns the receiver itself when it has no
 * cause.
 */
package app.http

internal fun Throwable.rootCause(): Throwable? {
    var r: Throwable? = this
    while (r?.cause != null) {
        r = r.cause
    }

    return r
}
