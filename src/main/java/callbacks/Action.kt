/*
 * A callback with no arguments and no result, writable as a Kotlin lambda.
 */
package callbacks

fun interface Action {
    fun invoke()
}
