package com.velvatra.fileexplorer.junkcleaner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import com.lowagie.text.Rectangle;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's PDF renderer and writer (Robolectric has no pdfium, Android's PdfRenderer takes the descriptor by a
 * libcore-only call, and Skia's PDF backend is missing): a plain stand-in of android.graphics.pdf.PdfRenderer that
 * reads the real file's page count and page sizes (in points, as Android gives them) with OpenPDF and renders each page
 * as a blank white bitmap, and of PdfDocument (Document), which draws each page on a bitmap and writes them with OpenPDF.
 * Use: @Config(shadows = {PdfPages.class, PdfPages.Page.class, PdfPages.Document.class}).
 */
@Implements(PdfRenderer.class)
public class PdfPages {
    @RealObject private PdfRenderer real;
    private ParcelFileDescriptor input;
    private final List<Rectangle> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // Read from the descriptor without moving or closing it: the renderer owns it until close().
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) { }
        PdfReader reader;
        try {
            reader = new PdfReader(bytes.array());
        } catch (BadPasswordException e) {
            throw new SecurityException("password required", e);
        }
        for (int i = 1; i <= reader.getNumberOfPages(); i++) sizes.add(reader.getPageSizeWithRotation(i));
        reader.close();
    }

    @Implementation
    protected int getPageCount() { return sizes.size(); }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        Page shadow = Shadow.extract(page);
        shadow.index = index;
        shadow.width = (int) sizes.get(index).getWidth();
        shadow.height = (int) sizes.get(index).getHeight();
        return page;
    }

    @Implementation
    protected void close() {
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }

    /** A page of the stand-in: its index and size; rendering leaves the bitmap white. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        int index;
        int width;
        int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) { }

        @Implementation protected int getIndex() { return index; }
        @Implementation protected int getWidth() { return width; }
        @Implementation protected int getHeight() { return height; }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() { }
    }

    /** PdfDocument's stand-in: each page is drawn on a bitmap; writeTo writes them as OpenPDF pages of their sizes. */
    @Implements(PdfDocument.class)
    public static class Document {
        private final List<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            pages.add(page);
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, new Canvas(page)), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) { }

        @Implementation
        protected void writeTo(OutputStream out) throws Exception {
            com.lowagie.text.Document pdf = new com.lowagie.text.Document();
            PdfWriter.getInstance(pdf, out);
            for (Bitmap page : pages) {
                pdf.setPageSize(new Rectangle(page.getWidth(), page.getHeight()));
                if (pdf.isOpen()) pdf.newPage(); else pdf.open();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                page.compress(Bitmap.CompressFormat.PNG, 100, png);
                com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(png.toByteArray());
                image.setAbsolutePosition(0, 0);
                pdf.add(image);
            }
            pdf.close();
        }
    }
}
