package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velvatra.fileexplorer.junkcleaner.StartApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import shareit.sharekar.midrop.easyshare.copydata.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.HistoryAdapter;
import app.binding.MainScreenBinding;
import app.model2.HistoryMetaData;
import app.filelist.ui.ImageListFragment;
import app.filelist.ui.PdfFilesFragment;
import app.filelist.ui.SwipeActionFragment;
import app.filelist.ui.TransferHistoryFragment;
import app.filelist.ui.VideoListFragment;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.telrevan.sharekar.midrop.easyshare.copydata.fragments.ShareOnMainFragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import shareit.sharekar.midrop.easyshare.copydata.HomeActivity;
import shareit.sharekar.midrop.easyshare.copydata.MainActivity;
import shareit.sharekar.midrop.easyshare.copydata.PermissionActivity;
import shareit.sharekar.midrop.easyshare.copydata.WebShare;
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFiles;
import shareit.sharekar.midrop.easyshare.copydata.fragments.ProgressFragment;
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFilesDatabase;
import shareit.sharekar.midrop.easyshare.copydata.invite.MainInvite;

/** File share, reached from the home's bottom bar Share: pick by kind, send/receive, history, share to a computer, invite. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private File root;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] data = new byte[bytes];
            for (int i = 0; i < bytes; i++) data[i] = (byte) i;
            out.write(data);
        }
        return file;
    }

    private static <T> T waitFor(String what, Supplier<T> find) {
        Object[] found = new Object[1];
        waitUntil(what, () -> (found[0] = find.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return waitFor(type.getSimpleName(), () -> find(activity.getSupportFragmentManager(), type));
    }

    private static boolean lists(RecyclerView list, File file) {
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        if (adapter == null) return false;
        for (HistoryMetaData item : adapter.getItems()) if (file.getPath().equals(item.getPath())) return true;
        return false;
    }

    private static TabLayout tabs(ShareOnMainFragment main) {
        return main.requireView().findViewById(R.id.share_on_main_tab_layout);
    }

    /** The home's bottom bar Share opens the share home. */
    private static HomeActivity shareHome() {
        FileManagerMainActivity home = StartApp.home();
        StartApp.tap(home.getSupportFragmentManager().findFragmentById(
                com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder_01).requireView().findViewById(
                com.simplemobiletools.filemanager.pro.R.id.shareon_btmnav));
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        return (HomeActivity) next;
    }

    private static Activity click(Activity activity, View view) {
        StartApp.tap(view);
        return StartApp.next(activity);
    }

    private static void grantShare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.NEARBY_WIFI_DEVICES);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The phone's Wi-Fi hotspot (a device this machine lacks) reports itself on. */
    private static void hotspotOn() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        Class<?> service = Class.forName("android.net.wifi.IWifiManager");
        Object on = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
            if (method.getName().equals("getWifiApEnabledState")) return 13;
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            return null;
        });
        Field field = WifiManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        field.set(wifi, on);
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.ISO_8859_1.name());
        }
    }

    /** The transfer history as "sent path" / "received path" lines, read off the main thread as Room asks. */
    private static java.util.List<String> history() {
        TransferredFilesDatabase db = TransferredFilesDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        java.util.List<String> rows = new java.util.ArrayList<>();
        Thread reader = new Thread(() -> {
            for (TransferredFiles row : db.transferredFilesDao().getAll()) {
                if (row.isSent()) rows.add("sent " + row.getPath());
                if (row.isReceived()) rows.add("received " + row.getPath());
            }
        });
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return rows;
    }

    @Test
    public void receiveAsksForLocationThenOpensTheReceiver() {
        HomeActivity share = shareHome();
        StartApp.tap(share.getBinding().row10);
        Intent ask = StartApp.nextStarted(share);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("LOCATION", ask.getStringExtra("permission"));
        PermissionActivity permission = (PermissionActivity) StartApp.launch(ask);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        grantShare();
        int[] granted = new int[request.requestedPermissions.length];
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
        shadowOf(share).receiveResult(ask, Activity.RESULT_OK, null);
        Activity receiver = StartApp.next(share);
        assertTrue(String.valueOf(receiver), receiver instanceof MainActivity);
        assertTrue(receiver.getIntent().getBooleanExtra("fromHome", false));
    }

    /** Waits until the list holds the given number of rows, lays it out on a phone's screen and returns its first row. */
    private static View firstRow(RecyclerView list, int rows) {
        waitUntil(rows + " listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void imagesRowListsTheImagesAndCountsTheSelection() throws IOException {
        write(new File(root, "DCIM/beach.jpg"), 2048);
        write(new File(root, "DCIM/hill.png"), 1024);
        write(new File(root, "Music/song.mp3"), 512);
        HomeActivity share = shareHome();
        MainScreenBinding binding = share.getBinding();
        MainActivity picker = (MainActivity) click(share, binding.row3);
        assertTrue(picker.getIntent().getBooleanExtra("FOR_IMAGES", false));
        ImageListFragment images = fragment(picker, ImageListFragment.class);
        RecyclerView grid = images.getBinding().c;
        StartApp.tap(firstRow(grid, 2));
        ShareOnMainFragment main = picker.getShareFragment();
        waitUntil("count 1", () -> "1".equals(((TextView) main.requireView().findViewById(R.id.share_on_main_count_text)).getText().toString()));
        waitUntil("one file selected", () -> main.getSelectedFiles() != null && main.getSelectedFiles().size() == 1);
        assertTrue(main.getSelectedFiles().get(0).getPath().endsWith(".jpg") || main.getSelectedFiles().get(0).getPath().endsWith(".png"));
    }

    @Test
    public void pdfsRowListsThePdfsWithTheirSizes() throws IOException {
        File manual = write(new File(root, "Documents/manual.pdf"), 3000);
        write(new File(root, "Documents/notes.txt"), 100);
        HomeActivity share = shareHome();
        MainActivity picker = (MainActivity) click(share, share.getBinding().row4);
        PdfFilesFragment pdfs = fragment(picker, PdfFilesFragment.class);
        RecyclerView list = pdfs.requireView().findViewById(R.id.recyclerView);
        View row = firstRow(list, 1);
        assertEquals("2.93 KB", ((TextView) row.findViewById(R.id.txtFileSize)).getText().toString());
        StartApp.tap(row);
        ShareOnMainFragment main = picker.getShareFragment();
        waitUntil("one file selected", () -> main.getSelectedFiles() != null && main.getSelectedFiles().size() == 1);
        assertEquals(manual.getPath(), main.getSelectedFiles().get(0).getPath());
    }

    @Test
    public void videosRowListsTheVideosWithLengthAndSize() throws IOException {
        File clip = write(new File(root, "Movies/clip.mp4"), 3000);
        HomeActivity share = shareHome();
        MainActivity picker = (MainActivity) click(share, share.getBinding().row5);
        VideoListFragment videos = fragment(picker, VideoListFragment.class);
        RecyclerView list = videos.requireView().findViewById(R.id.recyclerView);
        View row = firstRow(list, 1);
        assertEquals("00:01  2.93 KB", ((TextView) row.findViewById(R.id.viewIdLowerL1)).getText().toString());
        StartApp.tap(row);
        ShareOnMainFragment main = picker.getShareFragment();
        waitUntil("one file selected", () -> main.getSelectedFiles() != null && main.getSelectedFiles().size() == 1);
        assertEquals(clip.getPath(), main.getSelectedFiles().get(0).getPath());
    }

    /** An installed app (a launchable, non-system package with its APK on the storage) is listed under the apps count. */
    @Test
    public void appsRowShowsTheCountOfTheInstalledApps() throws IOException {
        File apk = write(new File(root, "Download/maps.apk"), 4096);
        android.content.pm.PackageInfo maps = new android.content.pm.PackageInfo();
        maps.packageName = "org.example.maps";
        maps.versionName = "1.0";
        maps.applicationInfo = new android.content.pm.ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.sourceDir = apk.getPath();
        maps.applicationInfo.nonLocalizedLabel = "Maps";
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(maps);
        android.content.ComponentName launcher = new android.content.ComponentName(maps.packageName, maps.packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        HomeActivity share = shareHome();
        MainActivity picker = (MainActivity) click(share, share.getBinding().row1);
        app.filelist.ui.ApkListFragment apps = fragment(picker, app.filelist.ui.ApkListFragment.class);
        View row = firstRow(apps.requireView().findViewById(R.id.recyclerView), 1);
        assertEquals("Maps", ((TextView) row.findViewById(R.id.viewIdLowerX0)).getText().toString());
        TextView count = apps.requireView().findViewById(R.id.count_text);
        assertEquals("1 " + picker.getString(com.example.resources.R.string.apps), count.getText().toString());
        assertTrue(count.isShown());
    }

    @Test
    public void sendAndReceiveCopiesTheFileToTheReceiversFolder() throws Exception {
        File photo = write(new File(root, "DCIM/party.jpg"), 70_000);
        grantShare();
        HomeActivity share = shareHome();
        MainActivity receiver = (MainActivity) click(share, share.getBinding().row10);
        assertTrue(receiver.getIntent().getBooleanExtra("fromHome", false));
        MainActivity sender = (MainActivity) click(share, share.getBinding().row9);
        ShareOnMainFragment main = sender.getShareFragment();
        StartApp.tap(tabs(main).getTabAt(4).view);
        ImageListFragment images = fragment(sender, ImageListFragment.class);
        RecyclerView grid = images.getBinding().c;
        StartApp.tap(firstRow(grid, 1));
        waitUntil("one file selected", () -> main.getSelectedFiles() != null && main.getSelectedFiles().size() == 1);
        StartApp.tap(main.requireView().findViewById(R.id.share_on_main_send_button));
        SwipeActionFragment hostCard = fragment(sender, SwipeActionFragment.class);
        SwipeActionFragment guestCard = fragment(receiver, SwipeActionFragment.class);
        waitUntil("connection asked", () -> receiver.getConnectionRequested() && sender.getConnectionRequested());
        StartApp.tap(hostCard.getBinding().swipeButton);
        StartApp.tap(guestCard.getBinding().swipeButton);
        File copy = new File(root, "ShareOn/party.jpg");
        waitUntil("received", () -> copy.length() == photo.length());
        assertNotNull(receiver.getProgressFragment());
        waitUntil("history rows", () -> history().containsAll(java.util.List.of("sent " + photo.getPath(), "received " + copy.getPath())));

        MainActivity screen = (MainActivity) click(share, share.getBinding().frame1);
        TransferHistoryFragment list = fragment(screen, TransferHistoryFragment.class);
        waitUntil("received listed", () -> lists(list.getBinding().primaryList, copy));
        StartApp.tap(list.getBinding().sent);
        waitUntil("sent listed", () -> lists(list.getBinding().secondaryList, photo));
    }

    /** The phone turns while the send screen shows the transfer's progress: the progress screen stays. */
    @Test
    public void turningThePhoneKeepsTheProgressScreen() throws Exception {
        write(new File(root, "DCIM/party.jpg"), 70_000);
        grantShare();
        HomeActivity share = shareHome();
        StartApp.tap(share.getBinding().row9);
        ActivityController<MainActivity> sender = Robolectric.buildActivity(MainActivity.class, StartApp.nextStarted(share)).setup();
        ShareOnMainFragment main = sender.get().getShareFragment();
        StartApp.tap(tabs(main).getTabAt(4).view);
        StartApp.tap(firstRow(fragment(sender.get(), ImageListFragment.class).getBinding().c, 1));
        waitUntil("one file selected", () -> main.getSelectedFiles() != null && main.getSelectedFiles().size() == 1);
        StartApp.tap(main.requireView().findViewById(R.id.share_on_main_send_button));
        fragment(sender.get(), ProgressFragment.class);
        sender.recreate();
        assertEquals(fragment(sender.get(), ProgressFragment.class), sender.get().getProgressFragment());
    }

    @Test
    public void connectToComputerServesThePageAndTheChosenFile() throws Exception {
        File photo = write(new File(root, "DCIM/trip.jpg"), 5000);
        grantShare();
        hotspotOn();
        HomeActivity share = shareHome();
        WebShare web = (WebShare) click(share, share.getBinding().icon8);
        waitUntil("server", () -> web.getHttpServer() != null);
        String page = get("http://localhost:5000/");
        assertTrue(page, page.contains("<html"));
        waitUntil("transfer screen", () -> web.getFileTransferFragment() != null && web.getFileTransferFragment().isResumed());
        StartApp.tap(web.getFileTransferFragment().getBinding().actionButton);
        ShareOnMainFragment main = fragment(web, ShareOnMainFragment.class);
        StartApp.tap(tabs(main).getTabAt(4).view);
        ImageListFragment images = fragment(web, ImageListFragment.class);
        RecyclerView grid = images.getBinding().c;
        StartApp.tap(firstRow(grid, 1));
        waitUntil("one file selected", () -> main.getSelectedFiles() != null && main.getSelectedFiles().size() == 1);
        StartApp.tap(main.requireView().findViewById(R.id.share_on_main_send_button));
        waitUntil("queued for the browser", () -> web.getSharedTasks() != null && web.getSharedTasks().size() == 1);
        String info = get("http://localhost:5000/get/download_info");
        org.json.JSONObject item = new org.json.JSONArray(info).getJSONObject(0);
        assertEquals("trip.jpg", item.getString("name"));
        String body = get("http://localhost:5000/get/download_url?g_id=" + item.getString("g_id") + "&id=" + item.getString("id"));
        assertEquals(photo.length(), body.length());
        web.finish();
    }

    @Test
    public void inviteSendsTheInviteText() {
        HomeActivity share = shareHome();
        MainInvite invite = (MainInvite) click(share, share.getBinding().layout1);
        StartApp.tap(invite.findViewById(R.id.invite_button));
        Intent chooser = StartApp.nextStarted(invite);
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=" + invite.getPackageName()));
    }
}
