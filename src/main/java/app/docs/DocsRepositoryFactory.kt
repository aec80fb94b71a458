package app.docs

import java.io.File

/**
 * Hands the activity-retained scope its DocsRepository and the listings read through it.
 */
class DocsRepositoryFactory(private val repository: DocsRepository) {

    fun create(): DocsRepository = repository

    fun load(folder: File) = repository.documentsWithDetails(folder)
}
