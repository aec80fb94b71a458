package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.zenrera.notelib.R;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import notesapp.DatabaseforNotes;
import notesapp.NoteCategoryEdit;
import notesapp.NotesDatabase;
import notesapp.NotesDatabaseDao;
import notesapp.NotesScreenActivity;
import notesapp.SearchNotesActivity;
import notesapp.WriteNoteActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class NotesTest {
    /** The database and the last category are held in statics, which outlive the app of the previous test. */
    @Before
    public void freshProcess() {
        DatabaseforNotes.Companion.setINSTANCE(null);
        NotesScreenActivity.SharedData.INSTANCE.setLastItem(null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    private static NotesScreenActivity openNotes() {
        FileManagerMainActivity home = StartApp.home();
        home.onCategoryClick(99, "", false, null, null, null);
        Activity next = StartApp.next(home);
        assertNotNull("the Notes category opens a screen", next);
        idle(2);
        return (NotesScreenActivity) next;
    }

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    private static <T> T db(java.util.function.Function<NotesDatabaseDao, T> query) throws Exception {
        Callable<T> call = () -> query.apply(DatabaseforNotes.Companion
                .getInstance(RuntimeEnvironment.getApplication()).notesDatabaseDao());
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static List<NotesDatabase> writtenNotes() throws Exception {
        List<NotesDatabase> notes = new ArrayList<>();
        for (NotesDatabase note : db(dao -> dao.getAllNotes())) {
            if (!note.getMTitle().isEmpty() || !note.getMContent().isEmpty()) notes.add(note);
        }
        return notes;
    }

    private static void addNote(String category, String title, String text, boolean locked) throws Exception {
        db(dao -> dao.insertNote(new NotesDatabase(0, title, text, System.currentTimeMillis(), "16/12/2026",
                new ArrayList<>(), "#EFDFA7", true, locked, "", "", "", "14.0", "", "N", "", "", "", category, "", "", "")));
    }

    private static void idle(long seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try { Thread.sleep(40); } catch (InterruptedException e) { return; }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(view, texts);
        return texts;
    }

    private static View itemWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void writeNoteIsSavedAndListedAfterRestart() throws Exception {
        NotesScreenActivity notes = openNotes();
        notes.findViewById(R.id.add_note).performClick();
        WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
        ((EditText) write.findViewById(R.id.input_body)).setText("Shopping");
        EditText text = write.findViewById(R.id.input_title);
        text.setText("milk");
        text.append(" and bread");
        write.findViewById(R.id.more_icon).performClick();
        assertEquals("milk", text.getText().toString());
        write.findViewById(R.id.overflow_icon).performClick();
        assertEquals("milk and bread", text.getText().toString());
        write.onBackPressed();
        idle(2);
        List<NotesDatabase> saved = writtenNotes();
        assertEquals(1, saved.size());
        assertEquals("Shopping", saved.get(0).getMTitle());
        assertEquals("milk and bread", saved.get(0).getMContent());

        NotesScreenActivity again = openNotes();
        assertTrue(texts(again.findViewById(R.id.notes_rv)).toString(),
                texts(again.findViewById(R.id.notes_rv)).contains("Shopping"));
    }

    @Test
    public void noteIsMarkedFavouriteEditedAndSaved() throws Exception {
        addNote("Home", "Plants", "water on friday", false);
        NotesScreenActivity notes = openNotes();
        View row = itemWithText(notes.findViewById(R.id.notes_rv), "Plants");
        row.findViewById(R.id.card_icon_image).performClick();
        idle(1);
        assertEquals("Y", writtenNotes().get(0).getFav());
        itemWithText(notes.findViewById(R.id.notes_rv), "Plants").performClick();
        idle(1);
        WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
        EditText text = write.findViewById(R.id.input_title);
        assertEquals("water on friday", text.getText().toString());
        text.setText("water on sunday");
        write.onBackPressed();
        idle(2);
        List<NotesDatabase> saved = writtenNotes();
        assertEquals(1, saved.size());
        assertEquals("water on sunday", saved.get(0).getMContent());
    }

    @Test
    public void noteIsSharedAsTextAndAsPicture() throws Exception {
        NotesScreenActivity notes = openNotes();
        notes.findViewById(R.id.add_note).performClick();
        WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
        ((EditText) write.findViewById(R.id.input_title)).setText("call the plumber");
        write.findViewById(R.id.pin_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_text).performClick();
        Intent chooser = StartApp.nextStarted(write);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("call the plumber", send.getStringExtra(Intent.EXTRA_TEXT));

        write.findViewById(R.id.pin_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_picture).performClick();
        chooser = StartApp.nextStarted(write);
        assertNotNull("the picture is offered to other apps", chooser);
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        File png = new File(write.getCacheDir(), "images/shared_note.png");
        assertTrue(png.length() > 0);
    }

    @Test
    public void emptyNoteIsNotSaved() throws Exception {
        NotesScreenActivity notes = openNotes();
        notes.findViewById(R.id.add_note).performClick();
        WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
        ((EditText) write.findViewById(R.id.input_body)).setText("   ");
        write.onBackPressed();
        idle(2);
        assertEquals(0, writtenNotes().size());
    }

    @Test
    public void searchFindsNoteByTextAndOpensIt() throws Exception {
        addNote("Home", "Groceries", "buy apples", false);
        addNote("Work", "Meeting", "agenda for monday", false);
        NotesScreenActivity notes = openNotes();
        notes.findViewById(R.id.search_notes).performClick();
        SearchNotesActivity search = (SearchNotesActivity) StartApp.next(notes);
        idle(1);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("APPLES", false);
        idle(1);
        RecyclerView results = search.findViewById(R.id.search_recycler);
        assertTrue(texts(results).toString(), texts(results).contains("Groceries"));
        assertFalse(texts(results).contains("Meeting"));
        itemWithText(results, "Groceries").performClick();
        idle(1);
        WriteNoteActivity opened = (WriteNoteActivity) StartApp.next(search);
        assertEquals("buy apples", ((TextView) opened.findViewById(R.id.input_title)).getText().toString());
    }

    @Test
    public void categoryIsCreatedOnceAndNotWhenEmpty() throws Exception {
        NotesScreenActivity notes = openNotes();
        RecyclerView bar = notes.findViewById(R.id.categories_rv);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        NoteCategoryEdit edit = (NoteCategoryEdit) StartApp.next(notes);
        idle(1);
        for (String name : new String[] {"", "Travel", "Travel"}) {
            edit.findViewById(R.id.list_title_text).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editText)).setText(name);
            dialog.findViewById(R.id.text_input_title).performClick();
            idle(1);
        }
        assertTrue(db(dao -> dao.isCategoryExists("Travel")));
        assertEquals(1L, db(dao -> dao.getAllNotes()).stream().filter(n -> "Travel".equals(n.getField1())).count());
        assertEquals(edit.getString(R.string.stringResourceD), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(edit.findViewById(R.id.list_recycler_view)).toString(), texts(edit.findViewById(R.id.list_recycler_view)).contains("Travel"));
    }

    @Test
    public void lockedNoteOpensOnlyWithThePin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.beldarex.hiderx", Context.MODE_PRIVATE).edit().putString("PASS_WORD", "2468").commit();
        addNote("Home", "Diary", "secret text", true);
        NotesScreenActivity notes = openNotes();
        itemWithText(notes.findViewById(R.id.notes_rv), "Diary").performClick();
        idle(1);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_field)).setText("1357");
        pin.findViewById(R.id.dialog_date_text).performClick();
        assertNull(StartApp.nextStarted(notes, 1_000));
        ((EditText) pin.findViewById(R.id.input_field)).setText("2468");
        pin.findViewById(R.id.dialog_date_text).performClick();
        WriteNoteActivity opened = (WriteNoteActivity) StartApp.next(notes);
        assertEquals("secret text", ((TextView) opened.findViewById(R.id.input_title)).getText().toString());
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < deadline);
            idle(1);
        }
    }

    @Test
    public void backgroundIsDownloadedFromTheGivenAddressAndPremiumOnesStayLocked() throws Exception {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Map<String, Object> config = new HashMap<>();
            config.put("notes_bg_data_key", "{\"imageBaseUrl\":\"http://127.0.0.1:" + server.getAddress().getPort()
                    + "/bg/\",\"categories\":[{\"categoryIndex\":1,\"categoryName\":\"Plain\",\"images\":["
                    + "{\"itemIndex\":0,\"name\":\"1\",\"url\":\"Plain/1.png\",\"thumbnail\":\"Plain/T1.png\",\"isPremium\":false},"
                    + "{\"itemIndex\":1,\"name\":\"2\",\"url\":\"Plain/2.png\",\"thumbnail\":\"Plain/T2.png\",\"isPremium\":true,\"isDark\":true}]}]}");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            // On a device the manifest's startup provider sets WorkManager up; Robolectric starts no providers.
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder()
                    .setDefaultProcessName(android.app.Application.getProcessName()).build());
            NotesScreenActivity notes = openNotes();
            notes.findViewById(R.id.add_note).performClick();
            WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
            write.findViewById(R.id.check_icon).performClick();
            idle(2);
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView images = sheet.findViewById(R.id.recycler_frame_list);
            waitFor("the backgrounds", () -> images != null && images.getChildCount() == 2);

            images.getChildAt(0).performClick();
            File free = new File(write.getFilesDir(), "note_bg/Plain/1.png");
            waitFor("the download", () -> free.length() > 0);
            assertTrue(asked.toString(), asked.contains("/bg/Plain/1.png"));
            waitFor("the chosen background", () -> free.getAbsolutePath().equals(write.getBkgndColorNote()));

            images.getChildAt(1).performClick();
            waitFor("the premium preview", write::getShowPremiumBgDialog);
            assertEquals(free.getAbsolutePath(), write.getBkgndColorNote());
        } finally {
            server.stop(0);
        }
    }

    /** Opens the notes screen once it lists the given number of notes, and chooses Select in its menu. */
    private static NotesScreenActivity openInSelectMode(int count) throws Exception {
        NotesScreenActivity notes = openNotes();
        StartApp.waitUntil("the notes", () -> listedTitles(notes).size() == count);
        idle(1);
        notes.findViewById(R.id.menu_button).performClick();
        latestPopup().getContentView().findViewById(R.id.selectNotes).performClick();
        idle(1);
        return notes;
    }

    private static android.widget.PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> listedTitles(NotesScreenActivity notes) {
        List<String> titles = new ArrayList<>();
        if (notes.getNotesAdapter() == null) return titles;
        for (NotesDatabase note : notes.getNotesAdapter().getCurrentList()) titles.add(note.getMTitle());
        return titles;
    }

    @Test
    public void openedNoteIsDeletedFromItsMenu() throws Exception {
        addNote("Home", "Old list", "eggs", false);
        NotesScreenActivity notes = openNotes();
        itemWithText(notes.findViewById(R.id.notes_rv), "Old list").performClick();
        idle(1);
        WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
        write.findViewById(R.id.share_icon).performClick();
        latestPopup().getContentView().findViewById(R.id.more_popup_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.timestamp_time).performClick();
        StartApp.waitUntil("the editor closes", write::isFinishing);
        assertEquals(0, writtenNotes().size());
    }

    @Test
    public void selectedNotesAreDeletedTogether() throws Exception {
        addNote("Home", "First", "a", false);
        addNote("Home", "Second", "b", false);
        addNote("Work", "Third", "c", false);
        NotesScreenActivity notes = openInSelectMode(3);
        RecyclerView list = notes.findViewById(R.id.notes_rv);
        itemWithText(list, "First").performClick();
        itemWithText(list, "Third").performClick();
        assertEquals(2, notes.getListItems().size());
        notes.findViewById(R.id.delete_notes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.timestamp_time).performClick();
        StartApp.waitUntil("the multi-select closes", () -> !notes.getMultiselectOpen());
        List<NotesDatabase> left = writtenNotes();
        assertEquals(1, left.size());
        assertEquals("Second", left.get(0).getMTitle());
        idle(1);
        assertEquals(List.of("Second"), listedTitles(notes));
    }

    @Test
    public void sortChosenInTheMenuIsKeptAfterRestart() throws Exception {
        addNote("Work", "Alpha", "a", false);
        addNote("Home", "Charlie", "c", false);
        addNote("Trip", "Bravo", "b", false);
        NotesScreenActivity notes = openNotes();
        notes.findViewById(R.id.menu_button).performClick();
        latestPopup().getContentView().findViewById(R.id.sortNotes).performClick();
        // The dialog shows once the saved choice is read, in a coroutine.
        StartApp.waitUntil("the sort dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog sort = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sort).clickOnItem(1);
        sort.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.waitUntil("the list is sorted", () -> listedTitles(notes).equals(List.of("Alpha", "Bravo", "Charlie")));

        freshProcess();
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), listedTitles(openNotes()));
    }

    private static NoteCategoryEdit openCategoryEdit(NotesScreenActivity notes) {
        RecyclerView bar = notes.findViewById(R.id.categories_rv);
        int last = bar.getAdapter().getItemCount() - 1;
        bar.scrollToPosition(last);
        idle(1);
        bar.findViewHolderForAdapterPosition(last).itemView.performClick();
        NoteCategoryEdit edit = (NoteCategoryEdit) StartApp.next(notes);
        idle(1);
        return edit;
    }

    private static List<String> barNames(NotesScreenActivity notes) {
        List<String> names = new ArrayList<>();
        for (notesapp.TopButton button : ((notesapp.TopCategoryAdapter) ((RecyclerView)
                notes.findViewById(R.id.categories_rv)).getAdapter()).getCurrentList()) names.add(button.getName());
        return names;
    }

    private static String categoryOf(String title) throws Exception {
        for (NotesDatabase note : writtenNotes()) if (note.getMTitle().equals(title)) return note.getField1();
        return null;
    }

    @Test
    public void categoryIsRenamedThenDeletedWithItsNotes() throws Exception {
        addNote("Work", "Report", "due monday", false);
        addNote("Home", "Plants", "water", false);
        NoteCategoryEdit edit = openCategoryEdit(openNotes());
        RecyclerView rows = edit.findViewById(R.id.list_recycler_view);
        itemWithText(rows, "Work").findViewById(R.id.header_action_one).performClick();
        latestPopup().getContentView().findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Office");
        dialog.findViewById(R.id.text_input_title).performClick();
        StartApp.waitUntil("the renamed row", () -> texts(rows).contains("Office"));
        assertEquals("Office", categoryOf("Report"));

        itemWithText(rows, "Office").findViewById(R.id.header_action_one).performClick();
        latestPopup().getContentView().findViewById(R.id.delete).performClick();
        StartApp.waitUntil("the deleted row", () -> !texts(rows).contains("Office"));
        assertNull(categoryOf("Report"));
        assertEquals("Home", categoryOf("Plants"));
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryDraggedBelowAnotherKeepsThatPlaceOnTheBar() throws Exception {
        addNote("Work", "Report", "due monday", false);
        addNote("Home", "Plants", "water", false);
        NotesScreenActivity notes = openNotes();
        assertTrue(barNames(notes).toString(), barNames(notes).indexOf("Work") < barNames(notes).indexOf("Home"));
        NoteCategoryEdit edit = openCategoryEdit(notes);
        RecyclerView rows = edit.findViewById(R.id.list_recycler_view);
        View work = itemWithText(rows, "Work");
        View handle = work.findViewById(R.id.leading_icon);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = work.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(rows, android.view.MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 6; step++) {
            touch(rows, android.view.MotionEvent.ACTION_MOVE, x, y + step * work.getHeight() * 0.3f);
        }
        touch(rows, android.view.MotionEvent.ACTION_UP, x, y + work.getHeight() * 1.8f);
        idle(2);

        freshProcess();
        NotesScreenActivity again = openNotes();
        assertTrue(barNames(again).toString(), barNames(again).indexOf("Home") < barNames(again).indexOf("Work"));
    }

    @Test
    public void selectedNoteIsMovedToAnotherCategoryAndTheBarFiltersByIt() throws Exception {
        addNote("Home", "Tickets", "print them", false);
        addNote("Work", "Report", "due monday", false);
        addNote("Home", "Plants", "water", false);
        NotesScreenActivity notes = openInSelectMode(3);
        itemWithText(notes.findViewById(R.id.notes_rv), "Tickets").performClick();
        notes.findViewById(R.id.move_notes).performClick();
        android.app.AlertDialog move = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListAdapter targets = move.getListView().getAdapter();
        int work = 0;
        while (!"Work".equals(targets.getItem(work).toString())) work++;
        shadowOf(move).clickOnItem(work);
        move.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.waitUntil("the move", () -> !notes.getMultiselectOpen());
        assertEquals("Work", categoryOf("Tickets"));

        RecyclerView bar = notes.findViewById(R.id.categories_rv);
        StartApp.waitUntil("the bar", () -> texts(bar).contains("Work"));
        itemWithText(bar, "Work").performClick();
        StartApp.waitUntil("the Work notes", () -> listedTitles(notes).size() == 2);
        assertTrue(listedTitles(notes).containsAll(List.of("Report", "Tickets")));
    }

    @Test
    @Config(shadows = PdfPages.Document.class)
    public void noteIsSharedAsPdf() throws Exception {
        NotesScreenActivity notes = openNotes();
        notes.findViewById(R.id.add_note).performClick();
        WriteNoteActivity write = (WriteNoteActivity) StartApp.next(notes);
        ((EditText) write.findViewById(R.id.input_title)).setText("call the plumber");
        write.findViewById(R.id.pin_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_pdf).performClick();
        Intent chooser = StartApp.nextStarted(write);
        assertNotNull("the PDF is offered to other apps", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        File file = new File(write.getCacheDir(), "shared_note.pdf");
        com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(file.getPath());
        assertEquals(1, pdf.getNumberOfPages());
        assertEquals(1920f, pdf.getPageSize(1).getHeight(), 0.5f);
    }
}
