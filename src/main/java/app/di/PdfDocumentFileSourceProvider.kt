package app.di

import app.async.AsyncCallback
import app.core.ExceptionMapper
import app.files.JobRunner
import app.pipeline.Saver
import pdf.PdfBuilder
import pdf.PdfGenerator
import pdf.PdfOutputFolder
import java.io.File

/**
 * Writes the images of a [PdfBuilder] into a PDF in the app's PDF folder, reported as a Result
 * holding the file.
 */
class PdfDocumentFileSourceProvider(
    val jobRunner: JobRunner,
    val exceptionMapper: ExceptionMapper
) : Saver {

    override fun process(input: Any?, loop: AsyncCallback?): Any {
        val result = try {
            val builder = input as? PdfBuilder ?: throw IllegalArgumentException("No PDF options")
            Result.success(jobRunner.runBlockingIo {
                PdfGenerator(builder, PdfOutputFolder.get().absolutePath, null).generate()
            })
        } catch (e: Exception) {
            exceptionMapper.failure<File>(e)
        }
        loop?.onResult(result)
        return result
    }

    override fun resume(input: Any?, loop: AsyncCallback?): Any = process(input, loop)
}
