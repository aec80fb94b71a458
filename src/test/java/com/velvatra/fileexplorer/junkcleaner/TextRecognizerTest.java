package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.simplemobiletools.commons.ThemeUtils;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.zenrera.textrecognizer.ResourceIds;
import com.zenrera.textrecognizer.TextRecHomeActivity;
import com.zenrera.textrecognizer.database.DatabaseProvider;
import com.zenrera.textrecognizer.database.TextDataRecEntry;
import com.zenrera.textrecognizer.fragment.ExtractTextFragment;
import com.zenrera.textrecognizer.fragment.ImageCropFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextRecognizerTest {

    static View findById(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                for (int c = 0; c < list.getChildCount(); c++) {
                    View found = findById(list.getChildAt(c), id);
                    if (found != null) return found;
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findById(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Fragment waitForFragment(FragmentActivity activity, Class<?> type, long maxMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return f;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static File image(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The home's tools card opens the text recognizer. */
    @Test
    public void toolsCardOpensTextRecognizer() {
        FileManagerMainActivity home = StartApp.home();
        View card = findById(home.getWindow().getDecorView(),
                home.getResources().getIdentifier("text_rec", "id", home.getPackageName()));
        assertNotNull("tools card on the home", card);
        card.performClick();
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof TextRecHomeActivity);
    }

    /** An image handed in ("to text"), cropped and read: the scan is kept with its image; a blank page gives no text. */
    @Test
    public void imageToText() throws Exception {
        File picture = image("blank.png");
        FileManagerMainActivity home = StartApp.home();
        ThemeUtils.INSTANCE.goToTextRecAppWithImage(home, picture.getPath());
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof TextRecHomeActivity);
        TextRecHomeActivity textRec = (TextRecHomeActivity) next;

        Fragment crop = waitForFragment(textRec, ImageCropFragment.class, 10_000);
        assertNotNull("crop screen", crop);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        crop.requireView().findViewById(ResourceIds.id.confirmButton).performClick();

        ExtractTextFragment extract = (ExtractTextFragment) waitForFragment(textRec, ExtractTextFragment.class, 15_000);
        assertNotNull("extract screen", extract);
        List<TextDataRecEntry> saved = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> DatabaseProvider.INSTANCE.getDatabase(textRec).textDataRecDao().getAll()).get();
        assertEquals(1, saved.size());
        assertEquals("", saved.get(0).getText());
        assertEquals(picture.getPath(), saved.get(0).getImagePath());
    }
    /** The scan history is kept in a database the app holds for the whole process: each test starts with none. */
    @org.junit.Before
    public void clearScans() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            com.zenrera.textrecognizer.database.TextDataRecDao dao = DatabaseProvider.INSTANCE.getDatabase(app).textDataRecDao();
            for (TextDataRecEntry entry : dao.getAll()) dao.deleteById(entry.getId());
            return null;
        }).get();
    }

    static TextRecHomeActivity openFromToolsCard() {
        FileManagerMainActivity home = StartApp.home();
        View card = findById(home.getWindow().getDecorView(),
                home.getResources().getIdentifier("text_rec", "id", home.getPackageName()));
        card.performClick();
        return (TextRecHomeActivity) StartApp.next(home);
    }

    static List<TextDataRecEntry> saved(android.content.Context context) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> DatabaseProvider.INSTANCE.getDatabase(context).textDataRecDao().getAll()).get();
    }

    static void seed(String id, String text, long modified) throws Exception {
        TextDataRecEntry entry = new TextDataRecEntry();
        entry.setId(id);
        entry.setText(text);
        entry.setNameOfDocument("scan " + id);
        entry.setImagePath(image(id + ".png").getPath());
        entry.setTimestamp(modified);
        entry.setLastModifyData(modified);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> DatabaseProvider.INSTANCE.getDatabase(app).textDataRecDao().upsert(entry)).get();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void waitUntil(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            idle(100);
        }
    }

    /** Opens the newest scan of the history list on the text recognizer's home. */
    static ExtractTextFragment openScan(TextRecHomeActivity textRec, String text) throws Exception {
        Fragment homeList = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.TextRecHomeFragment.class, 10_000);
        RecyclerView list = homeList.requireView().findViewById(ResourceIds.id.doc_adapter);
        waitUntil("scan listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        row(list, 1).performClick();
        ExtractTextFragment extract = (ExtractTextFragment) waitForFragment(textRec, ExtractTextFragment.class, 10_000);
        android.widget.EditText content = extract.requireView().findViewById(ResourceIds.id.textContent);
        waitUntil("text shown", () -> text.equals(content.getText().toString()));
        return extract;
    }

    /** The camera hands back a frame: the picture is cropped and read, and the scan is kept with its image. */
    @Test
    public void cameraFrameIsCroppedAndRead() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        TextRecHomeActivity textRec = openFromToolsCard();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = null;
        long end = System.currentTimeMillis() + 10_000;
        while (camera == null && System.currentTimeMillis() < end) {
            idle(100);
            camera = shadowOf(textRec).getNextStartedActivityForResult();
        }
        assertNotNull("camera asked", camera);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        android.net.Uri target = new androidx.lifecycle.ViewModelProvider(textRec)
                .get(com.zenrera.textrecognizer.database.TextDataViewModel.class).getTextUri();
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(target.getPath())) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(textRec).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Fragment crop = waitForFragment(textRec, ImageCropFragment.class, 10_000);
        assertNotNull("crop screen", crop);
        idle(500);
        crop.requireView().findViewById(ResourceIds.id.confirmButton).performClick();
        assertNotNull("extract screen", waitForFragment(textRec, ExtractTextFragment.class, 15_000));
        List<TextDataRecEntry> scans = saved(textRec);
        assertEquals(1, scans.size());
        assertTrue(scans.get(0).getImagePath(), new File(scans.get(0).getImagePath()).isFile());
    }

    /** A kept scan's text is copied, shared and translated into the language picked in the dialog. */
    @Test
    public void copyShareAndTranslateTheText() throws Exception {
        seed("1", "Good morning", System.currentTimeMillis());
        try (translate.server.LocalTranslateServer service = new translate.server.LocalTranslateServer()) {
            com.zenrera.textrecognizer.textrec.Translation.setTranslateUrl(service.getUrl());
            TextRecHomeActivity textRec = openFromToolsCard();
            ExtractTextFragment extract = openScan(textRec, "Good morning");
            View view = extract.requireView();

            view.findViewById(ResourceIds.id.copyBtn).performClick();
            android.content.ClipboardManager clipboard = textRec.getSystemService(android.content.ClipboardManager.class);
            assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            view.findViewById(ResourceIds.id.shareBtn).performClick();
            android.content.Intent chooser = StartApp.nextStarted(textRec);
            android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
            assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
            assertEquals("Good morning", send.getStringExtra(android.content.Intent.EXTRA_TEXT));

            StartApp.online(textRec);
            view.findViewById(ResourceIds.id.translateBtn).performClick();
            idle(300);
            androidx.fragment.app.DialogFragment languages = (androidx.fragment.app.DialogFragment)
                    extract.getChildFragmentManager().findFragmentByTag("LanguageDialog");
            RecyclerView list = languages.requireView().findViewById(ResourceIds.id.recyclerViewLanguages);
            int french = new java.util.ArrayList<>(com.zenrera.textrecognizer.textrec.Translation.INSTANCE.getLanguageMap().keySet()).indexOf("fr");
            row(list, french).performClick();
            languages.requireView().findViewById(ResourceIds.id.btnOk).performClick();
            waitUntil("asked for French", () -> service.getTargets().contains("fr"));
            waitUntil("language kept", () -> "fr".equals(saved(textRec).get(0).getTranslatedLanguage()));
        }
    }

    /** The editor sets font, size and bold on a kept scan; saving keeps them with the scan. */
    @Test
    public void editFontSizeAndStyleAreKept() throws Exception {
        seed("1", "Dear diary", System.currentTimeMillis());
        TextRecHomeActivity textRec = openFromToolsCard();
        ExtractTextFragment extract = openScan(textRec, "Dear diary");
        extract.requireView().findViewById(ResourceIds.id.editBtn).performClick();
        Fragment editor = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.EditTextFragment.class, 10_000);
        View view = editor.requireView();

        view.findViewById(ResourceIds.id.fontSpinner).performClick();
        waitUntil("font list", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView fonts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceIds.id.recyclerViewItems);
        List<String> names = java.util.Arrays.asList(textRec.getAssets().list("font"));
        int lobster = names.indexOf("Lobster_1.otf") + 1;
        row(fonts, lobster).performClick();

        view.findViewById(ResourceIds.id.sizeSpinner).performClick();
        RecyclerView sizes = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceIds.id.recyclerViewItems);
        row(sizes, 7).performClick();

        view.findViewById(ResourceIds.id.btn_bold).performClick();
        view.findViewById(ResourceIds.id.saveBtn).performClick();
        waitForFragment(textRec, ExtractTextFragment.class, 10_000);
        waitUntil("style kept", () -> {
            TextDataRecEntry scan = saved(textRec).get(0);
            return "Lobster_1.otf".equals(scan.getFontPath()) && scan.getTextSize() == 24f && scan.getTextStyleTypeBold();
        });
    }

    /** History: each kept scan is listed; one opens with its text, a selected one is deleted after confirming. */
    @Test
    public void historyOpensAndDeletesScans() throws Exception {
        long now = System.currentTimeMillis();
        seed("1", "older note", now - 60_000);
        seed("2", "newer note", now);
        TextRecHomeActivity textRec = openFromToolsCard();
        openScan(textRec, "newer note");
        textRec.getOnBackPressedDispatcher().onBackPressed();

        Fragment homeList = waitForFragment(textRec, com.zenrera.textrecognizer.fragment.TextRecHomeFragment.class, 10_000);
        RecyclerView list = homeList.requireView().findViewById(ResourceIds.id.doc_adapter);
        waitUntil("both listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 2).performLongClick();
        homeList.requireView().findViewById(ResourceIds.id.delete).performClick();
        idle(300);
        Fragment confirm = null;
        for (Fragment f : textRec.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zenrera.textrecognizer.DeleteConfirmDialog) confirm = f;
        }
        assertNotNull("delete asked", confirm);
        ((androidx.fragment.app.DialogFragment) confirm).getDialog().findViewById(ResourceIds.id.btnDelete).performClick();
        waitUntil("older deleted", () -> {
            List<TextDataRecEntry> left = saved(textRec);
            return left.size() == 1 && left.get(0).getId().equals("2");
        });
    }
}
