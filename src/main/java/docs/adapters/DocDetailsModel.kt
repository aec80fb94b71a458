/*
 * Holds the formatted date, size number and size unit shown for one document. Any of them may be
 * null.
 */
package docs.adapters

data class DocDetailsModel(
    val dateAndTime: String?,
    val sizeMagnitude: String?,
    val sizeUnit: String?
) {


    override fun toString(): String {
        return "DocsDetailsModel(dateAndTime=$dateAndTime, sizeMagnitude=$sizeMagnitude, sizeUnit=$sizeUnit)"
    }

}
