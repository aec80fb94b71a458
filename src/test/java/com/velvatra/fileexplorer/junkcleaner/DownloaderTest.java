package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import com.example.common_player.activity.CommonPlayerMainActivity;
import com.velvatra.videodownloader.FragmentDownloads;
import com.velvatra.videodownloader.FragmentProgress;
import androidx.preference.PreferenceFragmentCompat;
import com.velvatra.videodownloader.Bookmark;
import com.velvatra.videodownloader.utils.BookmarksSQLite;
import com.velvatra.videodownloader.BrowserDeepLink;
import com.velvatra.videodownloader.BrowserTabEntity;
import com.velvatra.videodownloader.BrowserTabsDatabase;
import com.velvatra.videodownloader.DownloaderNotificationBridgeActivity;
import com.velvatra.videodownloader.HistorySQLite;
import com.velvatra.videodownloader.activity.DownloaderSettingsActivity;
import com.velvatra.videodownloader.datamodel.VisitedPage;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velvatra.videodownloader.BrowserActivity;
import com.velvatra.videodownloader.DownloadManager;
import com.velvatra.videodownloader.NewHomePageFragment;
import com.velvatra.videodownloader.R;
import com.velvatra.videodownloader.ReelsHelpScreen;
import com.velvatra.videodownloader.RocksDownloaderMainScreen;
import com.velvatra.videodownloader.StorageUtils;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import android.view.MenuItem;
import android.webkit.WebViewClient;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Jobs of the video downloader and browser, reached from the home as a user does; downloads come from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloaderTest.EngineWebView.class)
public class DownloaderTest {
    /**
     * Robolectric's WebView has no engine (its provider does nothing, so the view never takes a size): as Chromium's
     * does, this one measures and places itself as a plain view, and it keeps the text it was last asked to find.
     */
    @Implements(WebView.class)
    public static class EngineWebView extends ShadowWebView {
        @RealObject private WebView real;
        String found;

        @ForType(View.class)
        interface PlainView {
            @Direct void onMeasure(int width, int height);

            @Direct boolean setFrame(int left, int top, int right, int bottom);
        }

        @Implementation
        protected void onMeasure(int width, int height) {
            reflector(PlainView.class, real).onMeasure(width, height);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(PlainView.class, real).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected void findAllAsync(String find) {
            found = find;
        }
    }

    /** One server for the class: the API address is read once per run. */
    private static HttpServer server;
    private static String base;
    private static volatile boolean slow;
    private static volatile boolean hls;
    private static final int SEGMENTS = 3;
    private static RocksDownloaderMainScreen downloader;

    private static byte[] segment(int index) {
        byte[] bytes = new byte[1000 + index];
        java.util.Arrays.fill(bytes, (byte) (index + 1));
        return bytes;
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Serves the downloader API (POST .../instagram/download/post) and a media file at /media/clip.mp4. */
    private static String startServer(byte[] media) throws IOException {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/instagram/download/post", ex -> {
            ex.getRequestBody().readAllBytes();
            String json = "[{\"type\":\"video\",\"thumb\":\"\",\"duration\":5,\"variants\":[{\"url\":\"" + base
                    + (hls ? "/hls/master.m3u8" : "/media/clip.mp4") + "\",\"quality\":\"720p\",\"bitrate\":1000,\"content_type\":\"video/mp4\"}]}]";
            reply(ex, json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/clip.mp4", ex -> {
            if (slow && !"HEAD".equals(ex.getRequestMethod())) replySlowly(ex, media);
            else reply(ex, media);
        });
        server.createContext("/hls/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/hls/".length());
            byte[] body;
            if (name.equals("master.m3u8")) {
                body = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=200000\nlow/media.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=900000\nhigh/media.m3u8\n"
                        .getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith("media.m3u8")) {
                StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:2\n");
                for (int i = 0; i < SEGMENTS; i++) list.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
                body = list.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            } else if (name.startsWith("high/seg")) {
                body = segment(Integer.parseInt(name.substring("high/seg".length(), name.indexOf(".ts"))));
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            reply(ex, body);
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    private static void reply(HttpExchange ex, byte[] body) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static void replySlowly(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < body.length; i += 4096) {
                out.write(body, i, Math.min(4096, body.length - i));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException stopped) {
        }
        ex.close();
    }

    private static boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long deadline = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    private static RocksDownloaderMainScreen openDownloader() {
        FileManagerMainActivity home = StartApp.home();
        home.openRocksDownloaderScreen();
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof RocksDownloaderMainScreen);
        downloader = (RocksDownloaderMainScreen) next;
        return downloader;
    }

    private static NewHomePageFragment homePage(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomePageFragment) return (NewHomePageFragment) f;
        }
        throw new AssertionError("downloader home page not shown");
    }

    /** Runs the download service as Android would for the intent the app started it with. */
    private static void runService(Intent started) throws Exception {
        handle(Robolectric.buildIntentService(DownloadManager.class, started).create().get(), started);
    }

    private static void handle(IntentService service, Intent started) throws Exception {
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
    }

    @Before
    public void fastServer() throws ReflectiveOperationException {
        // A device runs one Application per process; here each test has its own, and lifecycle's
        // shared view-model factory would keep handing view models the first test's one.
        java.lang.reflect.Field shared = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        slow = false;
        hls = false;
    }

    private static byte[] media() {
        byte[] media = new byte[200_000];
        for (int i = 0; i < media.length; i++) media[i] = (byte) (i * 31);
        return media;
    }

    /**
     * A link on the clipboard when the downloader opens goes to the downloader API (a server on this machine); its one
     * video is offered in the found-video sheet, whose download button queues it. Returns the intent the download
     * service was started with.
     */
    private Intent downloadFromCopiedLink(byte[] media) throws IOException {
        String base = startServer(media);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("download_api_url", (Object) (base + "/api/")));
        Application app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/C" + System.nanoTime() + "/"));

        RocksDownloaderMainScreen screen = openDownloader();
        View[] sheet = new View[1];
        assertTrue("found-video sheet", waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(R.id.singleView) != null) {
                    sheet[0] = f.getView().findViewById(R.id.singleView);
                }
            }
            return sheet[0] != null && sheet[0].getVisibility() == View.VISIBLE;
        }, 20_000));
        sheet[0].findViewById(R.id.downloadButton).performClick();
        Intent[] started = new Intent[1];
        assertTrue("download service started", waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(DownloadManager.class.getName())) started[0] = i;
            }
            return started[0] != null;
        }, 10_000));
        return started[0];
    }

    @Test
    public void downloaderHomeOpensAListedSiteAndIgnoresACopiedNonLink() {
        Application app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "not a link"));
        RocksDownloaderMainScreen screen = openDownloader();
        NewHomePageFragment page = homePage(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());

        RecyclerView sites = page.requireView().findViewById(R.id.homeSites);
        sites.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sites.layout(0, 0, 1080, sites.getMeasuredHeight());
        View vimeo = null;
        for (int i = 0; i < sites.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            StartApp.collectTexts(sites.getChildAt(i), texts);
            if (texts.contains("Vimeo")) vimeo = sites.getChildAt(i);
        }
        assertNotNull("Vimeo among the listed sites", vimeo);
        vimeo.performClick();
        Intent browser = StartApp.nextStarted(screen);
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://vimeo.com", browser.getStringExtra("URL_EXTRA"));
    }

    @Test
    public void copiedLinkIsLookedUpByTheApiAndItsVideoDownloaded() throws Exception {
        byte[] media = media();
        Intent started = downloadFromCopiedLink(media);
        runService(started);

        File folder = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertNotNull(files);
        assertEquals(1, files.length);
        assertArrayEquals(media, Files.readAllBytes(files[0].toPath()));
    }

    /** Runs the download service on the started intent in a thread of its own, as the service's worker does. */
    private static Thread downloadInBackground(Intent started) {
        IntentService service = Robolectric.buildIntentService(DownloadManager.class, started).create().get();
        Thread worker = new Thread(() -> {
            try {
                handle(service, started);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        worker.start();
        return worker;
    }

    @Test
    public void downloadNotificationCancelStopsTheDownload() throws Exception {
        slow = true;
        byte[] media = media();
        Intent started = downloadFromCopiedLink(media);
        Application app = RuntimeEnvironment.getApplication();
        Thread worker = downloadInBackground(started);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        assertTrue("progress notification", waitFor(() -> {
            Notification n = shadowOf(nm).getNotification(DownloadManager.NOTIFICATION_ID);
            shown[0] = n != null && n.actions != null && n.actions.length == 2 ? n : null;
            return shown[0] != null;
        }, 5_000));
        shown[0].actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        worker.join(10_000);
        assertFalse(worker.isAlive());
        assertNull(shadowOf(nm).getNotification(DownloadManager.NOTIFICATION_ID));
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertTrue(files == null || files.length == 0 || files[0].length() < media.length);
    }

    @Test
    public void reelsHelpShowsOnceThenTheBrowserOpensOnInstagram() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("insta_reels_enable_value", (Object) true));
        RocksDownloaderMainScreen screen = openDownloader();
        View reels = homePage(screen).requireView().findViewById(R.id.reels);
        assertEquals(View.VISIBLE, reels.getVisibility());
        reels.performClick();
        Intent help = StartApp.nextStarted(screen);
        assertNotNull(help);
        assertEquals(ReelsHelpScreen.class.getName(), help.getComponent().getClassName());
        waitFor(() -> false, 1_000);

        reels.performClick();
        assertTrue("open-Instagram sheet", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.open_browser) != null, 5_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_browser).performClick();
        Intent browser = StartApp.nextStarted(screen);
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("URL_EXTRA").startsWith("https://www.instagram.com"));
    }

    /** The tab rows, read off the main thread as Room requires. */
    private static List<String> tabUrls() {
        List<String> urls = new ArrayList<>();
        Thread reader = new Thread(() -> {
            for (BrowserTabEntity tab : BrowserTabsDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                    .getBrowserTabsDao().getAllTabData()) {
                if (tab != null) urls.add(tab.getUrl());
            }
        });
        reader.start();
        try {
            reader.join(5_000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return urls;
    }

    @Test
    public void sharedLinkOpensInATabKeptInTheDatabase() {
        String link = "https://example.org/shared-page";
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                .setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
        Activity browser = StartApp.launch(share);
        assertTrue("tab stored", waitFor(() -> tabUrls().contains(link), 5_000));
        WebView web = browser.findViewById(R.id.web_view);
        assertTrue("page loaded", waitFor(() -> link.equals(shadowOf(web).getLastLoadedUrl()), 5_000));
    }

    @Test
    public void settingsClearHistoryAfterTheConfirmSheet() {
        Application app = RuntimeEnvironment.getApplication();
        VisitedPage page = new VisitedPage();
        page.setTitle("Example");
        page.setLink("https://example.org/visited");
        new HistorySQLite(app).addPageToHistory(page);
        RocksDownloaderMainScreen screen = openDownloader();
        homePage(screen).requireView().findViewById(R.id.img_video_downloader_setting).performClick();
        Activity next = StartApp.next(screen);
        assertTrue(String.valueOf(next), next instanceof DownloaderSettingsActivity);
        FragmentActivity settings = (FragmentActivity) next;
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.content);
        Preference clear = fragment.findPreference(settings.getString(R.string.clear_browser_history_key));
        assertNotNull(clear);
        clear.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.i0).performClick();
        assertTrue("history cleared", waitFor(() -> new HistorySQLite(app).getAllVisitedPages().isEmpty(), 5_000));
    }

    @Test
    public void downloadNotificationTapOpensTheDownloader() throws Exception {
        slow = true;
        Intent started = downloadFromCopiedLink(media());
        Application app = RuntimeEnvironment.getApplication();
        Thread worker = downloadInBackground(started);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        assertTrue("progress notification", waitFor(() -> {
            shown[0] = shadowOf(nm).getNotification(DownloadManager.NOTIFICATION_ID);
            return shown[0] != null && shown[0].contentIntent != null;
        }, 5_000));
        Intent tap = shadowOf(shown[0].contentIntent).getSavedIntent();
        Activity bridge = StartApp.launch(tap);
        assertTrue(bridge instanceof DownloaderNotificationBridgeActivity);
        Intent next = StartApp.nextStarted(bridge);
        assertNotNull(next);
        assertEquals(RocksDownloaderMainScreen.class.getName(), next.getComponent().getClassName());
        shadowOf(nm).getNotification(DownloadManager.NOTIFICATION_ID).actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        worker.join(10_000);
    }

    @Test
    public void openedLinkGoesFromTheDeepLinkToTheBrowser() {
        String link = "https://example.org/opened-link";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClassName(RuntimeEnvironment.getApplication(), BrowserDeepLink.class.getName());
        Activity deepLink = StartApp.launch(view);
        Intent browser = StartApp.nextStarted(deepLink);
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(link, String.valueOf(browser.getData()));
    }

    @Test
    public void hlsVideoIsFetchedSegmentBySegmentFromTheBestVariant() throws Exception {
        hls = true;
        runService(downloadFromCopiedLink(media()));
        java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < SEGMENTS; i++) joined.write(segment(i));
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> !name.startsWith("."));
        assertNotNull(files);
        assertEquals(1, files.length);
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void historyPageDeletesOneVisitAndClearsTheRest() {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"first", "second"}) {
            VisitedPage page = new VisitedPage();
            page.setTitle(name);
            page.setLink("https://example.org/" + name);
            new HistorySQLite(app).addPageToHistory(page);
        }
        RocksDownloaderMainScreen screen = openDownloader();
        homePage(screen).requireView().findViewById(R.id.webBox).performClick();
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue("history rows", waitFor(() -> {
            rows[0] = screen.findViewById(R.id.rv_history_view_all);
            if (rows[0] == null) return false;
            rows[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows[0].layout(0, 0, 1080, rows[0].getMeasuredHeight());
            return rows[0].getChildCount() == 2;
        }, 5_000));
        rows[0].getChildAt(0).findViewById(R.id.visitedPageDelete).performClick();
        assertTrue("one visit deleted", waitFor(() -> new HistorySQLite(app).getAllVisitedPages().size() == 1, 5_000));

        screen.findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_clear_history));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("history cleared", waitFor(() -> new HistorySQLite(app).getAllVisitedPages().isEmpty(), 5_000));
    }

    @Test
    public void savedBookmarkOpensInANewTab() {
        Bookmark saved = new Bookmark();
        saved.setTitle("Saved page");
        saved.setUrl("https://example.org/saved");
        new BookmarksSQLite(RuntimeEnvironment.getApplication()).add(saved, "");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/first")
                .setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
        Activity browser = StartApp.launch(share);
        assertTrue("first tab", waitFor(() -> tabUrls().contains("https://example.org/first"), 5_000));
        browser.findViewById(R.id.ll_option_bookmarks).performClick();
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue("bookmark row", waitFor(() -> {
            rows[0] = browser.findViewById(R.id.bookmarks);
            if (rows[0] == null) return false;
            rows[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows[0].layout(0, 0, 1080, rows[0].getMeasuredHeight());
            return rows[0].getChildCount() == 1;
        }, 5_000));
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(rows[0].getChildAt(0), texts);
        assertTrue(texts.toString(), texts.contains("Saved page"));
        rows[0].getChildAt(0).performClick();
        assertTrue("bookmark opened in a tab", waitFor(() -> tabUrls().contains("https://example.org/saved"), 5_000));
    }

    /** Lays a list out on a phone-sized screen, so that it binds its rows. */
    private static int layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    /** Opens the downloads list from the downloader home; returns the list of the given page once it shows one row. */
    private static RecyclerView downloadsPage(RocksDownloaderMainScreen screen, Class<? extends Fragment> page) {
        homePage(screen).requireView().findViewById(R.id.btn_download_container).performClick();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("downloads list", waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.rv_downloads);
            }
            return list[0] != null && list[0].getVisibility() == View.VISIBLE && layOut(list[0]) == 1;
        }, 10_000));
        return list[0];
    }

    @Test
    public void downloadsListShowsTheVideoAndPlaysIt() throws Exception {
        runService(downloadFromCopiedLink(media()));
        RecyclerView list = downloadsPage(downloader, FragmentDownloads.class);
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.contains("mp4"));
        list.getChildAt(0).performClick();
        Intent[] player = new Intent[1];
        assertTrue("player started", waitFor(() -> {
            player[0] = shadowOf(downloader).getNextStartedActivity();
            return player[0] != null && CommonPlayerMainActivity.class.getName().equals(player[0].getComponent().getClassName());
        }, 5_000));
        assertEquals(0, player[0].getIntExtra("pos", -1));
    }

    @Test
    public void downloadsListDeletesAVideoForGood() throws Exception {
        runService(downloadFromCopiedLink(media()));
        RecyclerView list = downloadsPage(downloader, FragmentDownloads.class);
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, files.length);
        list.getChildAt(0).findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.x).performClick();
        assertTrue("file deleted", waitFor(() -> !files[0].exists(), 5_000));
        assertTrue("list emptied", waitFor(() -> list.getVisibility() != View.VISIBLE, 5_000));
    }

    @Test
    public void queuedDownloadIsRenamedInTheProgressList() throws Exception {
        downloadFromCopiedLink(media());
        RecyclerView list = downloadsPage(downloader, FragmentProgress.class);
        list.getChildAt(0).findViewById(R.id.renameDownloadVideo).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("holiday");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> texts = new ArrayList<>();
        assertTrue("renamed row", waitFor(() -> {
            texts.clear();
            layOut(list);
            StartApp.collectTexts(list.getChildAt(0), texts);
            return texts.toString().contains("holiday");
        }, 5_000));
    }

    /** Opens the shared link in the browser and runs the page-load callbacks that the web view runs for it. */
    private static Activity loadedPage(String link) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                .setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
        Activity browser = StartApp.launch(share);
        WebView web = browser.findViewById(R.id.web_view);
        assertTrue("page loading", waitFor(() -> link.equals(shadowOf(web).getLastLoadedUrl()), 5_000));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, link, null);
        client.onPageFinished(web, link);
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    /** Taps the item of the browser's options menu (a popup list) that has the given id. */
    private static void menuItem(Activity browser, int id) {
        browser.findViewById(R.id.action_more_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) list.performItemClick(null, i, id);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyLinkPutsTheLoadedPagesAddressOnTheClipboard() {
        String link = "https://example.org/copied-page";
        Activity browser = loadedPage(link);
        menuItem(browser, R.id.action_copylink);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void findInPageSearchesTheLoadedPageForTheTypedText() {
        Activity browser = loadedPage("https://example.org/long-page");
        menuItem(browser, R.id.action_findinpage);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.find_inthe_page_text).getVisibility());
        ((SearchView) browser.findViewById(R.id.search_inpage)).setQuery("needle", false);
        assertEquals("needle", ((EngineWebView) Shadow.extract(browser.findViewById(R.id.web_view))).found);
    }

    @Test
    public void screenshotOfThePageIsSavedAfterTheCropScreen() {
        Activity browser = loadedPage("https://example.org/pictured-page");
        menuItem(browser, R.id.action_screenshot);
        View[] confirm = new View[1];
        assertTrue("crop screen", waitFor(() -> (confirm[0] = browser.findViewById(R.id.confirmBtnVD)) != null, 5_000));
        confirm[0].performClick();
        assertTrue("screenshot saved", waitFor(() -> {
            File[] shots = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir()
                    .listFiles((dir, name) -> name.startsWith("screenshot_vd_") && name.endsWith(".png"));
            return shots != null && shots.length == 1 && shots[0].length() > 0;
        }, 5_000));
    }

    /** Opens the tab list from the browser's tab button; returns the card that shows the given address. */
    private static View tabCard(Activity browser, String url) {
        browser.findViewById(R.id.multiple_tabs).performClick();
        View[] card = new View[1];
        assertTrue("tab card of " + url, waitFor(() -> {
            RecyclerView list = browser.findViewById(R.id.rv_windows);
            if (list == null) return false;
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                StartApp.collectTexts(list.getChildAt(i), texts);
                if (texts.contains(url)) card[0] = list.getChildAt(i);
            }
            return card[0] != null;
        }, 5_000));
        return card[0];
    }

    @Test
    public void tabsAreSwitchedAndClosedInTheTabList() {
        String first = "https://example.org/first-tab";
        Activity browser = loadedPage(first);
        int tabs = tabUrls().size();
        menuItem(browser, R.id.action_newtab);
        assertTrue("second tab", waitFor(() -> tabUrls().size() == tabs + 1, 5_000));
        WebView web = browser.findViewById(R.id.web_view);
        String second = shadowOf(web).getLastLoadedUrl();
        assertFalse(first.equals(second));

        tabCard(browser, first).performClick();
        assertTrue("first tab shown", waitFor(() -> first.equals(shadowOf(web).getLastLoadedUrl()), 5_000));
        tabCard(browser, second).findViewById(R.id.cancel).performClick();
        assertTrue("second tab closed", waitFor(() -> !tabUrls().contains(second) && tabUrls().contains(first), 5_000));
    }
}
