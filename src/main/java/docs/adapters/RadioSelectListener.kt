/*
 * A single-method callback told the chosen item's position; it can be written as a lambda.
 */
package docs.adapters

fun interface RadioSelectListener {
    fun onItemSelected(position: Int)
}
