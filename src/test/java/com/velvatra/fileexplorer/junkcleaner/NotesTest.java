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
import com.beldarex.hiderx.HiderUtils;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.zenrera.notelib.R;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import notesapp.DatabaseforNotes;
import notesapp.NoteCategoryEdit;
import notesapp.NotesDatabase;
import notesapp.NotesDatabaseDao;
import notesapp.NotesScreenActivity;
import notesapp.SearchNotesActivity;
import notesapp.WriteNoteActivity;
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
    public void lockedNoteOpensOnlyWithThePin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HiderUtils.INSTANCE.saveString(app, "PASS_WORD", "2468");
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
}
