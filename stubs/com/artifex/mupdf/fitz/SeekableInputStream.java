// Stand-in for MuPDF's Java binding (not served by the registry): a seekable stream the document is read from.
package com.artifex.mupdf.fitz;

import java.io.IOException;

public interface SeekableInputStream extends SeekableStream {
    int read(byte[] buf) throws IOException;
}
