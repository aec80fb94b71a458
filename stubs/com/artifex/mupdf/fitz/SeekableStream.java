// Stand-in for MuPDF's Java binding (not served by the registry): a stream the native reader can reposition.
package com.artifex.mupdf.fitz;

import java.io.IOException;

public interface SeekableStream {
    int SEEK_SET = 0;
    int SEEK_CUR = 1;
    int SEEK_END = 2;

    long seek(long offset, int whence) throws IOException;

    long position() throws IOException;
}
