/*
 * Builds a DocDetailsModel for a file from its formatted last-modified time and its formatted
 * size. The size formatter returns a list, read by the two index constants as the magnitude and
 * then the unit.
 */
package docs.adapters

import formatters.DocDateFormatter
import formatters.DocSizeFormatter
import java.io.File

internal class DocDetailsFactory(
    private val docDateFormatter: DocDateFormatter,
    private val docSizeFormatter: DocSizeFormatter
) : DocDetailsProvider {


    override fun create(document: File): DocDetailsModel? {
        val formattedDate = docDateFormatter.format(document.lastModified())
        val formattedSizeParts = docSizeFormatter.format(document)

        // Returns null only when both formatters fail. If only one fails, the model keeps the
        // other part and leaves the failed fields null.
        if (formattedDate == null && formattedSizeParts == null) return null

        return DocDetailsModel(
            dateAndTime = formattedDate,
            sizeMagnitude = formattedSizeParts?.get(SIZE_MAGNITUDE_INDEX),
            sizeUnit = formattedSizeParts?.get(SIZE_UNIT_INDEX)
        )
    }


    companion object {

        private const val SIZE_MAGNITUDE_INDEX = 0
        private const val SIZE_UNIT_INDEX = 1

    }

}
