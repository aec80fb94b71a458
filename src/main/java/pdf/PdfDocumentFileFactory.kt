package pdf

typealias PdfDocumentFileFactory = files.PdfDocumentFileFactory
