/*
 * Turns a document file into its DocDetailsModel, or returns null.
 */
package docs.adapters

import java.io.File

interface DocDetailsProvider {
    fun create(document: File): DocDetailsModel?
}
