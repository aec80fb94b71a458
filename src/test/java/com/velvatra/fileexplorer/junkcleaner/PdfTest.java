package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertTrue;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfPages.class, PdfPages.Page.class})
public class PdfTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    /** The home's PDF Reader card, then the file's row in the list it opens (the file deleted by another app meanwhile). */
    private static Activity openFromPdfCard(File pdf, boolean deletedFirst) {
        FileManagerMainActivity home = StartApp.home();
        AroundTest.scrollToText(home, "PDF Reader");
        StartApp.tapText(home.getWindow().getDecorView(), "PDF Reader");
        RecyclerView rows = FileManagerTest.firstPage(home, pdf.getName()).getBinding().itemListRv;
        waitUntil("the row shown", () -> StartApp.findText(rows, pdf.getName()) != null);
        if (deletedFirst) assertTrue(pdf.delete());
        StartApp.tapText(rows, pdf.getName());
        return StartApp.next(home);
    }

    // The home's PDF category lists the PDF; tapping it opens the viewer with its title and page count,
    // and paging to the last page moves the page indicator.
    @Test
    public void pdfCategoryOpensTappedPdfInViewer() throws Exception {
        Activity viewer = openFromPdfCard(DocScannerTest.pdf("report.pdf", 3), false);
        assertTrue(String.valueOf(viewer), viewer instanceof PdfViewerActivity);

        RecyclerView pages = viewer.findViewById(com.rajat.pdfviewer.R.id.recyclerView);
        waitUntil("pages", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(viewer.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("report.pdf"));
        TextView pageNo = viewer.findViewById(com.rajat.pdfviewer.R.id.pageNumber);
        pages.scrollToPosition(2);
        waitUntil("last page", () -> "3 of 3".equals(pageNo.getText().toString()));
    }

    // A listed PDF that another app deletes before the tap: the viewer reports the load failure.
    @Test
    public void missingPdfIsReportedByViewer() throws Exception {
        Activity viewer = openFromPdfCard(DocScannerTest.pdf("gone.pdf", 1), true);
        assertTrue(String.valueOf(viewer), viewer instanceof PdfViewerActivity);
        waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("failed to load"));
    }
}
