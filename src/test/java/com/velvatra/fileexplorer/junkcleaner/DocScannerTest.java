/*
 * Runs the doc-scanner tools end to end under Robolectric, starting from the file manager's home
 * button. Each test places its input on the shadow external storage: PDFs written with OpenPDF
 * under Download, or copies in Documents/ScanDoc. It then opens the dashboard through the splash
 * screen and walks from screen to screen by resource id names, tapping views once they are shown.
 * Work ends off the main thread, so the helpers loop on real-time deadlines, advancing the main
 * looper's clock and sleeping between checks. Each test then waits for an output PDF whose tail
 * holds its end-of-file marker and checks its page count, encryption or size.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import app.ui.injection.PasswordDialog;
import com.torvefen.docskanner.ApplyFilterFragment;
import com.torvefen.docskanner.CameraDocScanner;
import com.torvefen.docskanner.EnterNameFragment;
import com.torvefen.docskanner.SplitDialogFragment;
import com.torvefen.docskanner.SplitFragment;
import com.torvefen.docskanner.ui.CompressFragment;
import com.torvefen.docskanner.ui.MeFragment;
import com.torvefen.docskanner.ui.editor.DocEditorFragment;
import com.torvefen.docskanner.ui.editor.FinalSaveFragment;
import docs.adapters.CapturedFilesHolder;
import ui.crop.CropFragment;
import com.torvefen.docskanner.ui.ProtectPdfFragment;
import com.zenrera.textrecognizer.TextRecHomeActivity;
import com.torvefen.docskanner.ui.MergePdfFragment;
import com.torvefen.docskanner.ui.RearrangePdfsFragment;
import java.io.File;
import java.io.FileOutputStream;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.torvefen.docskanner.ui.dashboard.DashboardActivity;
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment;
import com.torvefen.docskanner.ui.splash.SplashActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The PdfPages shadows are installed for every test in the class, so any framework class they
 * shadow uses them here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfPages.class, PdfPages.Page.class, PdfPages.Document.class})
public class DocScannerTest {

    // Polls until a resumed fragment of the type with a view is found anywhere in the activity's
    // fragment tree, or returns null once maxMillis of wall time pass; callers assert the result.
    // Each pass advances the main looper's clock by 500 ms, so posted and delayed UI work runs.
    // The 50 ms real sleep gives background threads time to post their results.
    static Fragment shown(FragmentActivity activity, Class<?> type, long maxMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment found = find(activity.getSupportFragmentManager().getFragments(), type);
            if (found != null) return found;
            Thread.sleep(50);
        }
        return null;
    }

    // Depth-first over the fragment list and each fragment's child fragments, returning the first
    // match in list order. A fragment with no view or not resumed never matches, so one still
    // being created, or left on the back stack, is skipped.
    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return f;
            Fragment child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The home's doc-scanner button: splash, then the dashboard with its documents. */
    static DashboardActivity dashboard() {
        // Storage permissions are granted to the shadow application before any activity starts,
        // since every tool reads or writes files under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileManagerMainActivity home = StartApp.home();
        // requireView throws if the home fragment has no view yet, which fails the test at once
        // instead of tapping nothing.
        StartApp.tap(home.getSupportFragmentManager().findFragmentById(
                com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder_01).requireView().findViewById(
                com.simplemobiletools.filemanager.pro.R.id.scan_doc_colored));
        // Two hops are checked in order: home must start the splash screen, and the splash screen
        // the dashboard. The assertion message is the started activity, so a failure names what
        // opened instead.
        Activity splash = StartApp.next(home);
        assertTrue(String.valueOf(splash), splash instanceof SplashActivity);
        Activity next = StartApp.next(splash);
        assertTrue(String.valueOf(next), next instanceof DashboardActivity);
        return (DashboardActivity) next;
    }

    // Resolves an id by name in the application's package at run time. An unknown name gives 0, so
    // shownView finds nothing and click waits until its wait gives up.
    static int id(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Taps the fragment's view of that id once it is shown with a size (in a list, a row laid out on the screen). */
    static void click(Fragment fragment, String idName) {
        // A one-slot array lets the lambda hand the found view back out, since a local captured by
        // a lambda must be effectively final.
        View[] view = new View[1];
        StartApp.waitUntil(idName + " shown", () -> (view[0] = shownView(fragment.requireView(), id(idName))) != null);
        StartApp.tap(view[0]);
    }

    // Pre-order search returning the first view with that id that is shown and has a nonzero width
    // and height. A view of that id that is hidden or not yet laid out is passed over, so the
    // search goes on into its children and siblings. A leaf that does not match ends its branch.
    static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) return root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownView(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** How many shown views of that id the view holds (the cards of a list, by one of their buttons). */
    static int count(View root, int id) {
        // Unlike shownView, the size is not checked: a shown view of that id counts even before
        // layout, and matches nested inside a match are counted too.
        int n = root.getId() == id && root.isShown() ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }

    /** A PDF of the given number of pages, made by the test under the device's Download folder. */
    static File pdf(String name, int pages) throws Exception {
        // mkdirs's result is not checked; if the folder cannot be made, the FileOutputStream
        // constructor throws instead.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File file = new File(dir, name);
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (int i = 1; i <= pages; i++) {
                // A new page is started only between pages, so the page count equals the argument:
                // for 3, the steps are paragraph, newPage, paragraph, newPage, paragraph. Each
                // page gets a paragraph, since OpenPDF ignores newPage on a page with no content.
                if (i > 1) document.newPage();
                document.add(new Paragraph(name + " page " + i));
            }
            // The document is closed inside the try so the writer puts out the trailer before the
            // stream closes.
            document.close();
        }
        return file;
    }

    static int pages(File file) throws Exception {
        // The reader is closed in finally, so the file is released even when counting the pages
        // throws.
        PdfReader reader = new PdfReader(file.getPath());
        try {
            return reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }

    /** The fragment's list of the device's PDFs (id d1) once it holds the given count, laid out. */
    static RecyclerView pdfList(Fragment fragment, int count) throws InterruptedException {
        // The loop waits up to five seconds for an adapter with at least count items. The
        // following asserts then require exactly count, so a list holding an extra PDF fails. The
        // last wait, for count child views, makes getChildAt return laid-out rows that callers can
        // tap.
        RecyclerView list = (RecyclerView) fragment.requireView().findViewById(id("d1"));
        for (long deadline = System.currentTimeMillis() + 5_000;
                (list.getAdapter() == null || list.getAdapter().getItemCount() < count) && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("no list", list.getAdapter());
        assertEquals(count, list.getAdapter().getItemCount());
        StartApp.waitUntil(count + " rows laid out", () -> list.getChildCount() == count);
        return list;
    }

    static void waitFor(java.util.function.BooleanSupplier done, long maxMillis) throws InterruptedException {
        // The condition is checked before each pass, so a true condition returns at once. Timing
        // out returns quietly, and each caller asserts the outcome itself.
        for (long deadline = System.currentTimeMillis() + maxMillis; !done.getAsBoolean() && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** A PDF being written exists before its end: it is whole once its last bytes hold the end-of-file marker. */
    static boolean whole(File file) {
        // Anything under 8 bytes counts as incomplete. The tail is at most the last 32 bytes, and
        // ISO-8859-1 maps each byte to one char, so the "%%EOF" marker is found whatever binary
        // bytes surround it.
        if (!file.exists() || file.length() < 8) return false;
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
            byte[] tail = new byte[(int) Math.min(32, file.length())];
            in.seek(file.length() - tail.length);
            in.readFully(tail);
            return new String(tail, java.nio.charset.StandardCharsets.ISO_8859_1).contains("%%EOF");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    static File documents() {
        // Documents/ScanDoc on the public external storage: the tests look for the tools' output
        // here and place their own pre-made documents here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ScanDoc");
    }

    /** Merge: two PDFs picked from the device's list, named, merged into one with every page. */
    @Test
    public void mergePdfs() throws Exception {
        pdf("first.pdf", 2);
        pdf("second.pdf", 3);
        // Robolectric registers MediaIndex under the "media" authority, so the app's queries to
        // that authority reach it; this is set up before the dashboard opens.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "merge_doc");
        Fragment merge = shown(dashboard, MergePdfFragment.class, 5_000);
        assertNotNull(merge);
        // Both PDFs from Download must be listed. Tapping the two rows picks them, and d0 goes on
        // to the order screen.
        RecyclerView list = pdfList(merge, 2);
        StartApp.tap(list.getChildAt(0));
        StartApp.tap(list.getChildAt(1));
        click(merge, "d0");
        Fragment rearrange = shown(dashboard, RearrangePdfsFragment.class, 5_000);
        assertNotNull(rearrange);
        // header_layout on the order screen leads to the name form. y0 is the name field and I1
        // its confirm button.
        click(rearrange, "header_layout");
        Fragment name = shown(dashboard, EnterNameFragment.class, 5_000);
        assertNotNull(name);
        ((EditText) name.requireView().findViewById(id("y0"))).setText("joined");
        click(name, "I1");
        File merged = new File(documents(), "joined.pdf");
        waitFor(() -> whole(merged), 10_000);
        assertTrue(merged.getPath(), merged.exists());
        // 2 pages from first.pdf plus 3 from second.pdf give 5.
        assertEquals(5, pages(merged));
    }

    /** Split: a malformed pattern makes no file; "1,2-3" makes one file per part beside the source. */
    @Test
    public void splitByPattern() throws Exception {
        File source = pdf("report.pdf", 3);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "split_doc");
        Fragment split = shown(dashboard, SplitFragment.class, 5_000);
        assertNotNull(split);
        StartApp.tap(pdfList(split, 1).getChildAt(0));
        Fragment pattern = shown(dashboard, SplitDialogFragment.class, 5_000);
        assertNotNull(pattern);
        EditText field = (EditText) pattern.requireView().findViewById(id("file_name_text"));
        // the user types once the field shows its default, one part per page
        StartApp.waitUntil("default pattern", () -> field.getText().toString().equals("1,2,3,"));
        // "3-1" is a range running downwards; the test expects it to produce no file.
        field.setText("3-1");
        click(pattern, "split_button");
        // With no output to wait for, a fixed sleep and a full idle give any background split time
        // to finish before the folder is checked.
        Thread.sleep(1_000);
        shadowOf(Looper.getMainLooper()).idle();
        // The Download folder must still hold only report.pdf.
        assertEquals(1, source.getParentFile().list().length);

        // Each comma-separated part becomes its own file, named after the source stem plus "_"
        // plus the part: "1" gives report_1.pdf with 1 page, and "2-3" gives report_2-3.pdf with 2
        // pages.
        field.setText("1,2-3");
        click(pattern, "split_button");
        File first = new File(source.getParentFile(), "report_1.pdf");
        File rest = new File(source.getParentFile(), "report_2-3.pdf");
        waitFor(() -> whole(first) && whole(rest), 10_000);
        assertEquals(1, pages(first));
        assertEquals(2, pages(rest));
    }

    /** Protect: a PDF picked from the list, a password typed twice; the result opens only with that password. */
    @Test
    public void protectWithPassword() throws Exception {
        File source = pdf("private.pdf", 2);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "protect_doc");
        Fragment protect = shown(dashboard, ProtectPdfFragment.class, 5_000);
        assertNotNull(protect);
        StartApp.tap(pdfList(protect, 1).getChildAt(0));
        // The row tap must have opened a PasswordDialog as the latest dialog. The same password
        // goes into both fields Y and v0, and J confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof PasswordDialog);
        ((EditText) dialog.findViewById(id("Y"))).setText("s3cret");
        ((EditText) dialog.findViewById(id("v0"))).setText("s3cret");
        StartApp.tap(dialog.findViewById(id("J")));
        // The result is written beside the source as the stem plus "_protected".
        File locked = new File(source.getParentFile(), "private_protected.pdf");
        waitFor(() -> whole(locked), 10_000);
        assertTrue(locked.exists());
        try {
            // Opening with no password must throw BadPasswordException. Reaching fail means the
            // file opened unprotected.
            new PdfReader(locked.getPath());
            fail("opened without its password");
        } catch (BadPasswordException expected) {
        }
        // With the password, the file opens and keeps both source pages.
        PdfReader reader = new PdfReader(locked.getPath(), "s3cret".getBytes());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    /** The OCR button opens the text recognizer; back on the dashboard closes it, back to the file manager's home. */
    @Test
    public void ocrOpensTextRecognizer() throws Exception {
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "scan_doc_btn");
        // Started intents with no component are recorded and skipped, each later one awaited up to
        // two seconds. The loop stops at the first explicit intent, or at null when nothing more
        // starts; the recorded list is the failure message.
        Intent started = StartApp.nextStarted(dashboard);
        List<String> seen = new ArrayList<>();
        while (started != null && started.getComponent() == null) {
            seen.add(started.toString());
            started = StartApp.nextStarted(dashboard, 2_000);
        }
        assertNotNull(seen.toString(), started);
        assertEquals(seen.toString(), TextRecHomeActivity.class.getName(), started.getComponent().getClassName());
        // Back on the dashboard must finish it, which returns the user to the file manager's home.
        dashboard.onBackPressed();
        waitFor(dashboard::isFinishing, 5_000);
        assertTrue(dashboard.isFinishing());
    }

    /** My files lists the PDFs made; a card's delete, then "Move to recycle bin": the PDF goes to the file manager's trash and its card goes. */
    @Test
    public void myFilesMovesOneToRecycleBin() throws Exception {
        // Two documents are placed in ScanDoc before the dashboard opens. pdf writes each under
        // Download first, and the copy puts it beside the app's own documents.
        documents().mkdirs();
        File made = new File(documents(), "made.pdf");
        java.nio.file.Files.copy(pdf("made.pdf", 1).toPath(), made.toPath());
        java.nio.file.Files.copy(pdf("kept.pdf", 1).toPath(), new File(documents(), "kept.pdf").toPath());
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "myfiles_doc");
        Fragment me = shown(dashboard, MeFragment.class, 5_000);
        assertNotNull(me);
        View list = me.requireView();
        // Cards are counted by their expand button, one per card.
        StartApp.waitUntil("two cards", () -> count(list, id("doc_card_expand")) == 2);
        // From the view showing "made", the loop climbs parents until one holds a shown expand
        // button; that ancestor is this document's card.
        View card = StartApp.findText(list, "made");
        while (shownView(card, id("doc_card_expand")) == null) card = (View) card.getParent();
        View theCard = card;
        StartApp.tap(shownView(theCard, id("doc_card_expand")));
        // click searches the whole fragment for the first shown delete button, so the test expects
        // only the expanded card to show one.
        click(me, "doc_card_delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        StartApp.tapText(dialog.getWindow().getDecorView(), "Move to recycle bin");
        // The recycle bin is the Trash folder in the app's external files directory. The file
        // keeps its name there and leaves ScanDoc.
        File trashed = new File(dashboard.getExternalFilesDir(null), "Trash/made.pdf");
        StartApp.waitUntil("moved to the trash", trashed::exists);
        assertFalse(made.exists());
        StartApp.waitUntil("one card left", () -> count(list, id("doc_card_expand")) == 1);
    }

    /** My files: a document opened in the viewer and back; while the list reloads the spinner shows, not the empty list; then its card is back. */
    @Test
    public void myFilesShowsSpinnerWhileReloading() throws Exception {
        documents().mkdirs();
        java.nio.file.Files.copy(pdf("kept.pdf", 1).toPath(), new File(documents(), "kept.pdf").toPath());
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "myfiles_doc");
        Fragment me = shown(dashboard, MeFragment.class, 5_000);
        assertNotNull(me);
        View list = me.requireView();
        StartApp.waitUntil("one card", () -> count(list, id("doc_card_expand")) == 1);
        // Tapping the only row must start the PDF viewer for a result with the action that started
        // checks.
        StartApp.tap(((RecyclerView) list.findViewById(id("docs_recycler_view"))).getChildAt(0));
        ShadowActivity.IntentForResult viewer = started(dashboard, "ZX_OPEN_PDF_VIEWER_FROM_FILE_MANAGER_SCANDOC");
        // receiveResult delivers RESULT_OK straight to the dashboard without idling the looper.
        // The asserts that follow therefore see the screen as the result leaves it, before the
        // reload completes.
        shadowOf(dashboard).receiveResult(viewer.intent, Activity.RESULT_OK, null);
        assertTrue("spinner while the list reloads", list.findViewById(id("docs_progress")).isShown());
        assertFalse("no empty list while it reloads", list.findViewById(id("docs_empty_view")).isShown());
        // Once the reload finishes, the card returns and the spinner is hidden again.
        StartApp.waitUntil("card back", () -> count(list, id("doc_card_expand")) == 1);
        assertFalse("spinner gone once loaded", list.findViewById(id("docs_progress")).isShown());
    }

    /** The request the fragment started for a result (a picker, the camera), once it is started. */
    static ShadowActivity.IntentForResult started(Activity activity, String action) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the request from the shadow's queue, so each
        // call returns the next one. The expected action is null for an explicit intent, as in the
        // camera test.
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivityForResult()) != null, 5_000);
        assertNotNull(action, found[0]);
        assertEquals(action, found[0].intent.getAction());
        return found[0];
    }

    /** Pages handed to the page editor: each cropped as loaded, filtered as is, then named (an empty name refused): the PDF made. */
    static File cropFilterAndName(DashboardActivity dashboard, int count, String fileName) throws Exception {
        // The page editor shows a "1/count" indicator once all count pages are loaded.
        FinalSaveFragment pages = (FinalSaveFragment) shown(dashboard, FinalSaveFragment.class, 5_000);
        assertNotNull("page editor", pages);
        StartApp.waitUntil("page 1 of " + count, () -> StartApp.findText(pages.requireView(), "1/" + count) != null);
        CropFragment crop = (CropFragment) shown(dashboard, CropFragment.class, 5_000);
        // The crop view must hold its image before the footer is tapped. The footer moves the
        // pages on to the filter screen without changing the crop.
        waitFor(() -> crop.getBinding().cropImageView.getDrawable() != null, 5_000);
        StartApp.tap(pages.getViewBinding().footerLayout);
        ApplyFilterFragment filters = (ApplyFilterFragment) shown(dashboard, ApplyFilterFragment.class, 5_000);
        assertNotNull("filter screen", filters);
        DocEditorFragment page = (DocEditorFragment) shown(dashboard, DocEditorFragment.class, 5_000);
        // The filter screen's editor view must hold its image before refreshButton moves on, with
        // the pages unfiltered, to the name form.
        waitFor(() -> page.getViewBinding().editorView.getDrawable() != null, 5_000);
        StartApp.tap(filters.getViewBinding().refreshButton);
        Fragment name = shown(dashboard, EnterNameFragment.class, 5_000);
        assertNotNull("name form", name);
        // Confirming with the name empty must raise the "Enter the filename" toast and leave the
        // form resumed.
        click(name, "I1");
        assertEquals("Enter the filename", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("an empty name is refused", name.isResumed());
        ((EditText) name.requireView().findViewById(id("y0"))).setText(fileName);
        click(name, "I1");
        // The PDF is written to ScanDoc as the typed name plus ".pdf".
        File made = new File(documents(), fileName + ".pdf");
        waitFor(() -> whole(made), 10_000);
        assertTrue(made.getPath(), made.exists());
        return made;
    }

    /** Image to PDF: two images picked, their pages cropped and filtered, the file named: a PDF of two pages. */
    @Test
    public void imagesToPdf() throws Exception {
        File first = TextRecognizerTest.image("page1.png");
        File second = TextRecognizerTest.image("page2.png");
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "imgtopdf_doc");
        ShadowActivity.IntentForResult picker = started(dashboard, Intent.ACTION_GET_CONTENT);
        // The picker's reply carries both images as ClipData, with the first URI in the clip and
        // the second added as an item, so two pages are expected.
        ClipData picked = ClipData.newRawUri("images", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals(2, pages(cropFilterAndName(dashboard, 2, "scanned")));
    }

    /** Camera scan: the shutter, then a frame handed in as the camera would; done, cropped, filtered, named: a one-page PDF. */
    @Test
    public void cameraScanToPdf() throws Exception {
        // The camera permission is granted before the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        byte[] frame = java.nio.file.Files.readAllBytes(TextRecognizerTest.image("frame.png").toPath());
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "open_camera_scan_doc");
        // The request is explicit, so its action is null and the component must be
        // CameraDocScanner.
        ShadowActivity.IntentForResult request = started(dashboard, null);
        assertEquals(CameraDocScanner.class.getName(), request.intent.getComponent().getClassName());
        // The scanner is started from that request's intent. Its result is handed back to the
        // dashboard by hand once it finishes.
        CameraDocScanner camera = (CameraDocScanner) StartApp.launch(request.intent);
        ViewGroup container = camera.findViewById(id("camera_container"));
        // The camera container's first child is the capture holder. setIsCameraAvailable(true)
        // precedes the shutter tap on i2. The frame's bytes are then passed to onFrameCaptured,
        // which must return non-null.
        CapturedFilesHolder holder = (CapturedFilesHolder) container.getChildAt(0);
        camera.setIsCameraAvailable(true);
        StartApp.tap(camera.findViewById(id("i2")));
        assertNotNull(holder.onFrameCaptured(frame));
        // q0, the done button, appears only after the frame is taken. Tapping it must finish the
        // scanner.
        StartApp.waitUntil("done button", () -> camera.findViewById(id("q0")).isShown());
        StartApp.tap(camera.findViewById(id("q0")));
        assertTrue(camera.isFinishing());
        // The scanner's result code and intent are passed on to the dashboard's pending request,
        // which leads to the page editor.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(1, pages(cropFilterAndName(dashboard, 1, "camera")));
    }

    /** A tool of the dashboard that works on one of its documents (compress, edit): the tool, then the only document. */
    static void openInMode(DashboardActivity dashboard, String tool) throws InterruptedException {
        // The tool's button sets the dashboard's mode; the test then waits for exactly one row in
        // its document list and taps it.
        Fragment home = shown(dashboard, DashboardFragment.class, 5_000);
        click(home, tool);
        RecyclerView docs = (RecyclerView) home.requireView().findViewById(id("docs_recycler_view"));
        StartApp.waitUntil("one document listed", () -> docs.getChildCount() == 1);
        StartApp.tap(docs.getChildAt(0));
    }

    /** Edit: a document picked in edit mode opens its pages in the page editor; saved again under a new name with every page. */
    @Test
    public void editDocumentPages() throws Exception {
        documents().mkdirs();
        java.nio.file.Files.copy(pdf("notes.pdf", 2).toPath(), new File(documents(), "notes.pdf").toPath());
        DashboardActivity dashboard = dashboard();
        openInMode(dashboard, "edit_doc");
        // notes.pdf has 2 pages, so the page editor shows "1/2" and the copy saved as notes_edited
        // keeps both.
        assertEquals(2, pages(cropFilterAndName(dashboard, 2, "notes_edited")));
    }

    /** Compress: a document picked in compress mode, the strength bar released: a smaller copy with every page. */
    @Test
    public void compressPdf() throws Exception {
        documents().mkdirs();
        File source = new File(documents(), "big.pdf");
        // The source is 20 pages long, and the compressed copy must keep all 20.
        java.nio.file.Files.copy(pdf("big.pdf", 20).toPath(), source.toPath());
        DashboardActivity dashboard = dashboard();
        openInMode(dashboard, "compress_doc");
        Fragment compress = shown(dashboard, CompressFragment.class, 5_000);
        assertNotNull(compress);
        SeekBar bar = (SeekBar) compress.requireView().findViewById(id("g"));
        StartApp.waitUntil("strength bar shown", () -> bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        // The touch point is the bar's right end inside its padding, its top position, at half its
        // height. Down then up at the same point, 10 ms apart, is a press and release there.
        float x = bar.getWidth() - bar.getPaddingRight(), y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The copy is written beside the source as the stem plus "_compressed".
        File smaller = new File(documents(), "big_compressed.pdf");
        waitFor(() -> whole(smaller), 10_000);
        // The message gives both sizes when the copy is not strictly smaller.
        assertTrue(smaller.length() + " vs " + source.length(), smaller.length() < source.length());
        assertEquals(20, pages(smaller));
    }

    /** Merge: back from the name form to the order screen, merge again: the file holds each document once. */
    @Test
    public void mergeAgainAfterBackFromName() throws Exception {
        pdf("first.pdf", 2);
        pdf("second.pdf", 3);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        DashboardActivity dashboard = dashboard();
        click(shown(dashboard, DashboardFragment.class, 5_000), "merge_doc");
        Fragment merge = shown(dashboard, MergePdfFragment.class, 5_000);
        assertNotNull(merge);
        RecyclerView list = pdfList(merge, 2);
        StartApp.tap(list.getChildAt(0));
        StartApp.tap(list.getChildAt(1));
        click(merge, "d0");
        click(shown(dashboard, RearrangePdfsFragment.class, 5_000), "header_layout");
        // N on the name form goes back to the order screen. From there, header_layout reopens the
        // name form.
        click(shown(dashboard, EnterNameFragment.class, 5_000), "N");
        click(shown(dashboard, RearrangePdfsFragment.class, 5_000), "header_layout");
        Fragment name = shown(dashboard, EnterNameFragment.class, 5_000);
        assertNotNull(name);
        ((EditText) name.requireView().findViewById(id("y0"))).setText("joined");
        click(name, "I1");
        File merged = new File(documents(), "joined.pdf");
        waitFor(() -> whole(merged), 10_000);
        assertTrue(merged.getPath(), merged.exists());
        // Still 5 pages, 2 plus 3: had the first pass added the documents again, the count would
        // be higher.
        assertEquals(5, pages(merged));
    }
}
