package pdf

typealias PdfDocumentFileNameFactory = files.PdfDocumentFileNameFactory
