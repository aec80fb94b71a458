/*
 * A single-method callback given a saved document's path; it can be written as a lambda.
 */
package docs.adapters

fun interface DocSaveListener {
    fun onDocSaved(path: String)
}
