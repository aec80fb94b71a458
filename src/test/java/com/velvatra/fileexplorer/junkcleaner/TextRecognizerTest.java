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
}
