package app.di

import app.pdf.PdfDocumentFileFactory
import app.pipeline.Saver
import app.providers.DispatcherProvider

/**
 * Pairs the PDF file factory with its dispatchers, exposed as a Saver.
 */
class PdfDocumentFileSourceProvider(
    val pdfDocumentFileFactory: PdfDocumentFileFactory,
    val dispatcherProvider: DispatcherProvider
) : Saver
