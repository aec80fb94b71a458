/*
 * A single-method callback that implementers use to react to a dismissal.
 */
package notesapp

interface DismissListener {
    fun onDismiss()
}
