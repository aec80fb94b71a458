package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertTrue;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.os.Environment;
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
    private File root;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    // Job 1: the home's PDF category lists the PDF; tapping it opens the viewer with its title and page count,
    // and paging to the last page moves the page indicator.
    @Test
    public void pdfCategoryOpensTappedPdfInViewer() throws Exception {
        DocScannerTest.pdf("report.pdf", 3);
        FileManagerMainActivity home = StartApp.home();

        home.onCategoryClick(98, "PDF Reader", false, null, null, null);
        FileManagerTest.clickItem(FileManagerTest.firstPage(home, "report.pdf"), "report.pdf", false);
        Activity viewer = StartApp.next(home);
        assertTrue(viewer instanceof PdfViewerActivity);

        RecyclerView pages = viewer.findViewById(com.rajat.pdfviewer.R.id.recyclerView);
        waitUntil("pages", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(viewer.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("report.pdf"));
        TextView pageNo = viewer.findViewById(com.rajat.pdfviewer.R.id.pageNumber);
        pages.scrollToPosition(2);
        waitUntil("last page", () -> "3 of 3".equals(pageNo.getText().toString()));
    }

    // Job 1, error path: the scanner's action on a file that is gone makes the viewer report the load failure.
    @Test
    public void missingPdfIsReportedByViewer() {
        File gone = new File(root, "Documents/gone.pdf");
        Intent intent = new Intent("ZX_OPEN_PDF_VIEWER_FROM_FILE_MANAGER_SCANDOC");
        intent.putExtra("pdf_file_url", gone.getPath());
        intent.putExtra("pdf_file_title", gone.getName());
        intent.putExtra("pdf_file_directory", "dir");
        intent.putExtra("enable_download", true);
        intent.putExtra("from_assests", false);
        intent.putExtra("FROM_PATH", true);
        Activity viewer = StartApp.launch(intent);
        assertTrue(viewer instanceof PdfViewerActivity);
        waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("failed to load"));
    }
}
