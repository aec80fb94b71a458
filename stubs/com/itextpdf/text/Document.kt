// Stand-in for the iText 5 names the PDF tools import (iText is AGPL, not used here): they hand on to OpenPDF's classes of the same names.
package com.itextpdf.text

typealias Document = com.lowagie.text.Document
typealias DocumentException = com.lowagie.text.DocumentException
