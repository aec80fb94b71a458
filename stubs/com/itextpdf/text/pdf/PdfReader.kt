// Stand-in for the iText 5 names the PDF tools import (iText is AGPL, not used here): they hand on to OpenPDF's classes of the same names.
package com.itextpdf.text.pdf

typealias PdfReader = com.lowagie.text.pdf.PdfReader
typealias PdfStamper = com.lowagie.text.pdf.PdfStamper
typealias PdfWriter = com.lowagie.text.pdf.PdfWriter
typealias PdfCopy = com.lowagie.text.pdf.PdfCopy
typealias PRStream = com.lowagie.text.pdf.PRStream
typealias PdfName = com.lowagie.text.pdf.PdfName
typealias PdfNumber = com.lowagie.text.pdf.PdfNumber
