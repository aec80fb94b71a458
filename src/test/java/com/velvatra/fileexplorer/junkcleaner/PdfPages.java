package com.velvatra.fileexplorer.junkcleaner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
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
 * The host's PDF renderer (Robolectric has no pdfium, and Android's PdfRenderer takes the descriptor by a libcore-only
 * call): a plain stand-in of android.graphics.pdf.PdfRenderer that reads the real file's page count and page sizes
 * (in points, as Android gives them) with OpenPDF and renders each page as a blank white bitmap. No drawing.
 * Use: @Config(shadows = {PdfPages.class, PdfPages.Page.class}).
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
        PdfReader reader = new PdfReader(bytes.array());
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
}
