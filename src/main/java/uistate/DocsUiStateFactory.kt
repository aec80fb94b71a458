/*
 * Builds DocsUiState values: fixed loading and failure states, and a success state that lists each
 * given PDF as a DocModel with path, name, formatted date and size.
 */
package uistate

import com.torvefen.docskanner.ui.views.docs.DocModel
import com.torvefen.docskanner.ui.views.docs.DocsUiState
import formatters.DocDateFormatter
import formatters.DocSizeFormatter
import java.io.File

/**
 * Turns the PDFs found in the app's folder into the list's state, newest first.
 */
open class DocsUiStateFactory(
    private val dateFormatter: DocDateFormatter = DocDateFormatter(),
    private val sizeFormatter: DocSizeFormatter = DocSizeFormatter()
) {

    fun loadingState(): DocsUiState = DocsUiState.Loading

    fun errorState(): DocsUiState = DocsUiState.Failure

    fun toUiState(files: List<File>): DocsUiState {
        // Keeps only regular files whose extension is pdf, in any case. An empty or fully filtered
        // list still gives Success with no items.
        val models = files
            .filter { it.isFile && it.extension.equals("pdf", ignoreCase = true) }
            .sortedByDescending { it.lastModified() }
            .map { file ->
                val size = sizeFormatter.format(file)
                // The size formatter's result is read by index; a null result or a missing part
                // leaves that field null.
                DocModel(
                    file.absolutePath,
                    file.name,
                    dateFormatter.format(file.lastModified()),
                    size?.getOrNull(0),
                    size?.getOrNull(1),
                    false
                )
            }
        return DocsUiState.Success(models)
    }
}
