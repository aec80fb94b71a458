/*
 * Integer codes 0 to 3 for the four aspect modes.
 */
package aspect

object AspectMode {
    const val STRECH_MODE = 0
    const val FIT_MODE = 1
    const val FILL_MODE = 2
    const val FULL_MODE = 3
}
