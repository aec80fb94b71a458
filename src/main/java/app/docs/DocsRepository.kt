package app.docs

import docs.adapters.DocDetailsModel
import docs.adapters.DocDetailsProvider
import java.io.File

/**
 * The PDFs of a folder, newest first, each with the date and size the docs list shows.
 */
class DocsRepository(private val detailsProvider: DocDetailsProvider) {

    fun documents(folder: File): List<File> =
        folder.listFiles { file -> file.isFile && file.extension.equals("pdf", ignoreCase = true) }
            ?.sortedByDescending { it.lastModified() }
            .orEmpty()

    fun details(document: File): DocDetailsModel? = detailsProvider.create(document)

    fun documentsWithDetails(folder: File): List<Pair<File, DocDetailsModel?>> =
        documents(folder).map { it to details(it) }
}
