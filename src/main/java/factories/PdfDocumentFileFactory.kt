/*
 * The same factory type, reachable from the factories package.
 */
package factories

typealias PdfDocumentFileFactory = files.PdfDocumentFileFactory
