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
import com.example.common_player.activity.CommonPlayerMainActivity;
import com.velvatra.videodownloader.FragmentDownloads;
import com.velvatra.videodownloader.FragmentProgress;
import com.velvatra.videodownloader.BrowserDeepLink;
import com.velvatra.videodownloader.BrowserTabEntity;
import com.velvatra.videodownloader.BrowserTabsDatabase;
import com.velvatra.videodownloader.DownloaderNotificationBridgeActivity;
import com.velvatra.videodownloader.HistorySQLite;
import com.velvatra.videodownloader.activity.DownloaderSettingsActivity;
import com.example.resources.PremiumBridgeActivity;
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
import androidx.appcompat.app.AlertDialog;
import android.view.MenuItem;
import android.webkit.WebViewClient;
import android.webkit.WebChromeClient;
import androidx.drawerlayout.widget.DrawerLayout;
import com.velvatra.videodownloader.fragments.BrowserFragment;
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

/**
 * Jobs of the video downloader and browser, reached from the home's bottom-bar Downloader as a user does; pages and
 * downloads come from a server on this machine. A link another app shares or opens enters at the browser (the host's part).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloaderTest.EngineWebView.class)
public class DownloaderTest {
    /**
     * Robolectric's WebView has no engine (its provider does nothing, so the view never takes a size): as Chromium's
     * does, this one measures and places itself as a plain view, and it keeps the text it was last asked to find.
     */
    @Implements(WebView.class)
    public static class EngineWebView extends ShadowWebView {
        /**
         * The WebView this shadow is attached to; the reflector calls below run View's own code on
         * this instance.
         */
        @RealObject private WebView real;
        /**
         * Null until findAllAsync is called; the find-in-page test reads it through
         * Shadow.extract.
         */
        String found;

        @ForType(View.class)
        interface PlainView {
            /**
             * Takes the same measure specs the parent passes, so View's default sizing applies to
             * the WebView.
             */
            @Direct void onMeasure(int width, int height);

            /**
             * Returns View's own result, which reports whether the bounds changed.
             */
            @Direct boolean setFrame(int left, int top, int right, int bottom);
        }

        /**
         * Replaces the shadowed measure so the WebView gets a measured size from its parent's
         * specs instead of staying at zero.
         */
        @Implementation
        protected void onMeasure(int width, int height) {
            // View's default onMeasure takes the size the specs allow, so the view fills the room
            // its layout gives it.
            reflector(PlainView.class, real).onMeasure(width, height);
        }

        /**
         * Lets layout assign real bounds, so getWidth and getHeight of the web view are no longer
         * zero after a layout pass.
         */
        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Delegates to View.setFrame, which stores left, top, right and bottom and is where
            // the view's width and height come from.
            return reflector(PlainView.class, real).setFrame(left, top, right, bottom);
        }

        /**
         * Replaces find-in-page with a recorder, so the test checks the text that was passed in
         * rather than any matches.
         */
        @Implementation
        protected void findAllAsync(String find) {
            // Only the last query is kept; a later call overwrites an earlier one, and no result
            // callback is ever made.
            found = find;
        }
    }

    /** One server for the class: the API address is read once per run. */
    private static HttpServer server;
    /**
     * Set by the first startServer call and returned by each later one; tests that build URLs from
     * it call startServer or startServerQuietly first.
     */
    private static String base;
    /**
     * When true, the media handler sleeps 100 ms after each 4096-byte chunk, so the 200,000-byte
     * file takes 49 chunks, about 4.9 s, which leaves time to pause or cancel mid-download.
     */
    private static volatile boolean slow;
    /**
     * When true, the API's first variant points at the HLS master playlist instead of clip.mp4.
     */
    private static volatile boolean hls;
    /**
     * When true, the API lists a second, 360p variant that points at small.mp4.
     */
    private static volatile boolean twoQualities;
    /** The first byte each media request asked for (0 without a Range header). */
    private static final List<Long> mediaStarts = java.util.Collections.synchronizedList(new ArrayList<>());
    /**
     * Number of segments each HLS media playlist lists; the HLS test joins exactly this many
     * segments as the expected file.
     */
    private static final int SEGMENTS = 3;
    /**
     * The body of the 360p variant; it differs from the 720p media, so saving the wrong quality
     * fails the byte comparison.
     */
    private static final byte[] SMALL = "a smaller quality".getBytes(StandardCharsets.UTF_8);
    /**
     * Set by openDownloader. The downloads tests read it after downloadFromCopiedLink, which does
     * not return the screen.
     */
    private static RocksDownloaderMainScreen downloader;

    /**
     * Segment i is 1000 + i bytes, each set to i + 1; segment 2, for example, is 1002 bytes of
     * value 3. Lengths and contents differ per segment, so a wrong order or a dropped or repeated
     * segment changes the joined result.
     */
    private static byte[] segment(int index) {
        byte[] bytes = new byte[1000 + index];
        java.util.Arrays.fill(bytes, (byte) (index + 1));
        return bytes;
    }

    @AfterClass
    public static void stopServer() {
        // The server exists only if some test started it; stop(0) closes it without waiting for
        // open exchanges.
        if (server != null) server.stop(0);
    }

    /**
     * Serves the downloader API (POST .../instagram/download/post), a media file at /media/clip.mp4 (ranges honoured)
     * with a smaller quality at /media/small.mp4, and an HLS stream under /hls/.
     */
    private static String startServer(byte[] media) throws IOException {
        // Later calls return the existing address and ignore their media argument, so the clip
        // handler keeps the array from the first call. This still matches later tests because
        // media() builds the same bytes each time.
        if (server != null) return base;
        // Port 0 makes the system pick a free port; base is read back from the bound address just
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/instagram/download/post", ex -> {
            // Drains the request body before replying; its contents are not checked.
            ex.getRequestBody().readAllBytes();
            // The high-quality variant is built per request, so flipping hls or twoQualities in a
            // test changes the next API answer without restarting the server.
            String variant = "{\"url\":\"" + base + (hls ? "/hls/master.m3u8" : "/media/clip.mp4")
                    + "\",\"quality\":\"720p\",\"bitrate\":1000,\"content_type\":\"video/mp4\"}";
            String small = "{\"url\":\"" + base + "/media/small.mp4\",\"quality\":\"360p\",\"bitrate\":300,\"content_type\":\"video/mp4\"}";
            // One video item whose variants list holds the 720p entry first, plus the 360p one
            // when twoQualities is set.
            String json = "[{\"type\":\"video\",\"thumb\":\"\",\"duration\":5,\"variants\":[" + variant
                    + (twoQualities ? "," + small : "") + "]}]";
            reply(ex, json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/small.mp4", ex -> reply(ex, SMALL));
        server.createContext("/media/clip.mp4", ex -> {
            // Only a "bytes=N-" form is handled: "bytes=5000-" gives from = 5000. The end of the
            // range is ignored, and the rest of the file is always sent.
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
            // A HEAD request goes through reply, which announces the full length without a body,
            // and it is not recorded in mediaStarts.
            if ("HEAD".equals(ex.getRequestMethod())) {
                reply(ex, media);
                return;
            }
            // Records each GET's starting byte, so the resume test can check that the last request
            // began where the partial file ended.
            mediaStarts.add((long) from);
            byte[] rest = java.util.Arrays.copyOfRange(media, from, media.length);
            // A partial reply carries Content-Range and status 206; from 5000 of 200,000 it sends
            // "bytes 5000-199999/200000" with 195,000 bytes.
            if (from > 0) ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
            ex.getResponseHeaders().add("Content-Type", "video/mp4");
            ex.sendResponseHeaders(from > 0 ? 206 : 200, rest.length);
            try (OutputStream out = ex.getResponseBody()) {
                // Writes in 4096-byte chunks and flushes each one, so the client sees the bytes
                // arrive gradually, which the pause and cancel tests rely on.
                for (int i = 0; i < rest.length; i += 4096) {
                    out.write(rest, i, Math.min(4096, rest.length - i));
                    out.flush();
                    if (slow) Thread.sleep(100);
                }
            } catch (IOException | InterruptedException stopped) {
            }
            ex.close();
        });
        // Any path under /page/ gets the same short HTML, so tests can pick distinct addresses for
        // history and tabs.
        server.createContext("/page/", ex -> reply(ex, "<html><body>page</body></html>".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/hls/", ex -> {
            // The path relative to /hls/, for example "high/seg1.ts".
            String name = ex.getRequestURI().getPath().substring("/hls/".length());
            byte[] body;
            if (name.equals("master.m3u8")) {
                // The master playlist lists two variants: low at bandwidth 200000 and high at
                // 900000.
                body = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=200000\nlow/media.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=900000\nhigh/media.m3u8\n"
                        .getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith("media.m3u8")) {
                StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:2\n");
                for (int i = 0; i < SEGMENTS; i++) list.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
                body = list.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            } else if (name.startsWith("high/seg")) {
                // Parses the number between "high/seg" and ".ts"; "high/seg2.ts" gives segment(2).
                body = segment(Integer.parseInt(name.substring("high/seg".length(), name.indexOf(".ts"))));
            } else {
                // A length of -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            reply(ex, body);
        });
        // A cached pool lets a slow media response run alongside API, page and HEAD requests
        // instead of queueing them behind it.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    private static void reply(HttpExchange ex, byte[] body) throws IOException {
        // A HEAD reply still states the body's length in Content-Length but sends no body (length
        // -1), so a client can learn the size without downloading.
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
        // Only .mp4 paths are marked as video.
        if (ex.getRequestURI().getPath().endsWith(".mp4")) ex.getResponseHeaders().add("Content-Type", "video/mp4");
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /**
     * Each round advances the main looper's clock by 200 ms and runs whatever is due, then tests
     * the condition, then sleeps 50 ms of real time so the server, database and worker threads can
     * make progress. After the deadline it returns one last check, so a condition that becomes
     * true right at the end still passes.
     */
    private static boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long deadline = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the app at its home and taps the bottom bar's Downloader. */
    private static RocksDownloaderMainScreen openDownloader() {
        FileManagerMainActivity home = StartApp.home();
        // Taps the bottom-bar entry labelled "Downloader" in the home's view tree.
        StartApp.tapText(home.getWindow().getDecorView(), "Downloader");
        Activity next = StartApp.next(home);
        // The message names whatever was started instead, if it is not the downloader screen.
        assertTrue(String.valueOf(next), next instanceof RocksDownloaderMainScreen);
        // Kept in the static field for tests that reach the downloads list later.
        downloader = (RocksDownloaderMainScreen) next;
        return downloader;
    }

    private static NewHomePageFragment homePage(FragmentActivity screen) {
        // Searches only the screen's top-level fragments; the first NewHomePageFragment found is
        // returned.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomePageFragment) return (NewHomePageFragment) f;
        }
        throw new AssertionError("downloader home page not shown");
    }

    /** The shown view with the given id in the screen or in its latest dialog, once it is there. */
    private static <T extends View> T shown(Activity screen, int id) {
        // A one-element array so the polling lambda can hand the view out.
        View[] found = new View[1];
        assertTrue("view " + screen.getResources().getResourceEntryName(id), waitFor(() -> {
            found[0] = screen.findViewById(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Falls back to the latest showing dialog only when the screen has no shown view with
            // this id; sheets and dialogs draw in their own window, which the activity's
            // findViewById does not search.
            if ((found[0] == null || !found[0].isShown()) && dialog != null && dialog.isShowing()) found[0] = dialog.findViewById(id);
            // Requires a width above zero, so a view that is attached but not yet laid out keeps
            // the wait going.
            return found[0] != null && found[0].isShown() && found[0].getWidth() > 0;
        }, 10_000));
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        @SuppressWarnings("unchecked") T view = (T) found[0];
        return view;
    }

    /** Types the text into the field and presses the keyboard's action key, as the keyboard does. */
    private static void typeAndGo(EditText field, String text) {
        // Taps first so the field is focused, as it would be before typing.
        StartApp.tap(field);
        field.setText(text);
        // Masks the field's IME options down to its action bits, such as go or search, and fires
        // that action, which the app's editor listener receives as the keyboard's action key.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // Runs the work the listener posted, such as starting the browser.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types an address or a search into the downloader's search screen; returns the browser it opens. */
    private static Activity browse(RocksDownloaderMainScreen screen, String typed) {
        // The web box on the downloader home opens the search screen that holds the address field.
        StartApp.tap(homePage(screen).requireView().findViewById(R.id.webBox));
        typeAndGo(shown(screen, R.id.edSearchEngine), typed);
        // The browser is expected to be the next activity the downloader starts.
        Activity next = StartApp.next(screen);
        assertTrue(String.valueOf(next), next instanceof BrowserActivity);
        return next;
    }

    /** The page-load callbacks that the web engine runs on the app's own clients once it has loaded the page. */
    private static void pageLoaded(Activity browser, String url, String title) {
        // The browser's web view, which EngineWebView gives a real size.
        WebView web = browser.findViewById(R.id.web_view);
        // The shadow only records the requested URL and loads nothing, so this waits until the app
        // has asked for exactly this address.
        assertTrue("page loading " + url, waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()), 5_000));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Nothing in the shadow calls the app's clients, so the test calls onPageStarted and then
        // onPageFinished, in the order an engine does, with no favicon.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The chrome client may not be set; then no title is reported.
        if (chrome != null) chrome.onReceivedTitle(web, title);
        // Runs any work the callbacks posted, such as saving the visit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the downloader, types the address and lets the page load; returns the browser. */
    private static Activity loadedPage(String address) {
        Activity browser = browse(openDownloader(), address);
        pageLoaded(browser, address, "Page");
        return browser;
    }

    /** Runs the download service as Android would for the intent the app started it with. */
    private static void runService(Intent started) throws Exception {
        // Creates the service but skips onStartCommand and calls the handler on the test thread,
        // so the call returns only when the download has finished or failed.
        handle(Robolectric.buildIntentService(DownloadManager.class, started).create().get(), started);
    }

    private static void handle(IntentService service, Intent started) throws Exception {
        // onHandleIntent is protected, so it is opened by reflection. Invoking IntentService's
        // declared method on the instance dispatches to DownloadManager's override.
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // Any exception from the handler arrives wrapped in InvocationTargetException.
        handle.invoke(service, started);
    }

    /** The next intent the app started the download service with that the test holds true for. */
    private static Intent startedService(java.util.function.Predicate<Intent> which) {
        // The application's shadow keeps the queue of services started through it.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        assertTrue("download service started", waitFor(() -> {
            // Drains the recorded started-service intents in order until one matches. Intents
            // polled before the match are consumed, so a later call will not see them.
            for (Intent i = shadowOf(app).getNextStartedService(); i != null && started[0] == null; i = shadowOf(app).getNextStartedService()) {
                // Matches on the target class name first, then on the test's predicate.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(DownloadManager.class.getName()) && which.test(i)) started[0] = i;
            }
            return started[0] != null;
        }, 10_000));
        return started[0];
    }

    /** Android hands a notification action's service intent to the service. */
    private static void deliver(Notification.Action action) throws Exception {
        // Sending the action's PendingIntent only records a service start under Robolectric;
        // nothing runs yet.
        action.actionIntent.send();
        // Action intents carry an action string; the download intent itself is told apart
        // elsewhere by its "link" extra.
        Intent sent = startedService(i -> i.getAction() != null);
        // Unlike runService, this goes through the service's create and startCommand (flags 0,
        // start id 1), as a real start would.
        Robolectric.buildService(DownloadManager.class, sent).create().startCommand(0, 1);
        // Runs main-thread work the command posted, such as updating the notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void fastServer() throws ReflectiveOperationException {
        // A device runs one Application per process; here each test has its own, and lifecycle's
        // shared view-model factory would keep handing view models the first test's one.
        java.lang.reflect.Field shared = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        // Clearing the field makes the next request build a factory for the current test's
        // Application.
        shared.set(null, null);
        // Restores the server to plain, fast, single-quality behaviour before each test.
        slow = false;
        hls = false;
        twoQualities = false;
        // Drops offsets recorded by earlier tests, so the last entry belongs to this test's
        // requests.
        mediaStarts.clear();
    }

    private static byte[] media() {
        // 200,000 bytes, where byte i is the low 8 bits of i * 31; i = 9 gives 279, stored as 23.
        // Because 31 is odd, the pattern repeats only every 256 bytes, so most offset mistakes
        // change the bytes.
        byte[] media = new byte[200_000];
        for (int i = 0; i < media.length; i++) media[i] = (byte) (i * 31);
        return media;
    }

    /**
     * A link on the clipboard when the downloader opens goes to the downloader API (a server on this machine); its
     * video is offered in the found-video sheet, whose download button queues it. Returns the intent the download
     * service was started with.
     */
    private Intent downloadFromCopiedLink(byte[] media, String quality) throws IOException {
        // Also fixes base for the whole class if this is the first server start.
        String base = startServer(media);
        // Sets a Remote Config default, not a fetched value, so the app's download API lookup
        // returns the local server's /api/ path.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("download_api_url", (Object) (base + "/api/")));
        Application app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/C" + System.nanoTime() + "/"));

        RocksDownloaderMainScreen screen = openDownloader();
        // The found-video sheet is waited for through shown, which also searches the latest
        // dialog.
        View sheet = shown(screen, R.id.singleView);
        // With no quality given, the sheet's default selection is downloaded.
        if (quality != null) {
            // Waits until the quality labels are filled in, since the list comes back from the API
            // asynchronously.
            assertTrue("qualities offered", waitFor(() -> StartApp.findText(sheet, quality) != null, 5_000));
            StartApp.tapText(sheet, quality);
        }
        StartApp.tap(sheet.findViewById(R.id.downloadButton));
        // The queued download is the started-service intent that carries a "link" extra.
        return startedService(i -> i.hasExtra("link"));
    }

    @Test
    public void downloaderHomeOpensAListedSiteAndIgnoresACopiedNonLink() {
        // A clipboard holding plain text that is not a URL.
        Application app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "not a link"));
        RocksDownloaderMainScreen screen = openDownloader();
        NewHomePageFragment page = homePage(screen);
        // Gives the downloader two seconds of looper time to react to the clipboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A single fragment means only the home page is present and no found-video sheet was added
        // for the text.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());

        // Taps the site tile labelled "Vimeo" in the home's site list.
        StartApp.tapText(page.requireView().findViewById(R.id.homeSites), "Vimeo");
        Intent browser = StartApp.nextStarted(screen);
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The chosen site's address travels to the browser in the URL_EXTRA extra.
        assertEquals("https://vimeo.com", browser.getStringExtra("URL_EXTRA"));
    }

    @Test
    public void copiedLinkOffersItsQualitiesAndThePickedOneIsDownloaded() throws Exception {
        // Makes the API offer both 720p and 360p, so the sheet lists two choices.
        twoQualities = true;
        byte[] media = media();
        // Picks 720p and runs the download to completion on this thread.
        runService(downloadFromCopiedLink(media, "720p"));

        File folder = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir();
        // Only .mp4 files count; other files in the folder are ignored.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertNotNull(files);
        assertEquals(1, files.length);
        // The saved bytes must equal the 720p media, not the 360p body.
        assertArrayEquals(media, Files.readAllBytes(files[0].toPath()));
    }

    /** Runs the download service on the started intent in a thread of its own, as the service's worker does. */
    private static Thread downloadInBackground(Intent started) {
        // The service is created on the test thread and only its handler runs on the worker. A
        // handler exception is rethrown on the worker and kills it; the test sees this only
        // through the thread's state.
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

    /** The download notification once it offers the two actions, the first one named as given. */
    private static Notification notificationWith(String firstAction) {
        // Reads the download notification from the shadow NotificationManager by the service's
        // NOTIFICATION_ID.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        assertTrue(firstAction + " notification", waitFor(() -> {
            Notification n = shadowOf(nm).getNotification(DownloadManager.NOTIFICATION_ID);
            // Accepts the notification only once its first action is titled as given, for example
            // "Pause" while downloading and "Resume" once paused; contentEquals is used because
            // titles are CharSequences.
            shown[0] = n != null && n.actions != null && n.actions.length > 0 && firstAction.contentEquals(n.actions[0].title) ? n : null;
            return shown[0] != null;
        }, 5_000));
        return shown[0];
    }

    @Test
    public void downloadNotificationCancelStopsTheDownload() throws Exception {
        // A slow transfer keeps the download running long enough for the cancel to arrive mid-way.
        slow = true;
        byte[] media = media();
        Thread worker = downloadInBackground(downloadFromCopiedLink(media, null));
        // Sends the second action's PendingIntent directly, not through deliver.
        notificationWith("Pause").actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits at most 10 s for the handler to return.
        worker.join(10_000);
        assertFalse(worker.isAlive());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling removes the download notification.
        assertNull(shadowOf(nm).getNotification(DownloadManager.NOTIFICATION_ID));
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        // Passes if no file was kept or the kept one is shorter than the full 200,000 bytes.
        assertTrue(files == null || files.length == 0 || files[0].length() < media.length);
    }

    /** Starts a slow download and pauses it from its notification once part of it is on the device; returns that part. */
    private File pausedDownload(byte[] media) throws Exception {
        // A slow transfer, so the pause lands before the end.
        slow = true;
        Thread worker = downloadInBackground(downloadFromCopiedLink(media, null));
        File[] part = new File[1];
        assertTrue("part downloaded", waitFor(() -> {
            File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.endsWith(".mp4"));
            // Waits for exactly one non-empty .mp4, meaning some bytes have been written.
            part[0] = files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
            return part[0] != null;
        }, 10_000));
        // The first action of the running download is Pause; deliver runs the service command it
        // starts.
        deliver(notificationWith("Pause").actions[0]);
        worker.join(10_000);
        assertFalse(worker.isAlive());
        // Switches slow off so the resumed download finishes quickly.
        slow = false;
        return part[0];
    }

    @Test
    public void pausedDownloadKeepsResumeAndGoesOnUnderTheNameGivenInTheProgressList() throws Exception {
        byte[] media = media();
        File part = pausedDownload(media);
        // The part's length is read now, before the rename and the resume change the file.
        long partLength = part.length();
        assertTrue(partLength < media.length);
        Notification paused = notificationWith("Resume");
        // The paused download shows as the single row of the progress page.
        RecyclerView list = downloadsPage(downloader, FragmentProgress.class);
        StartApp.tap(list.getChildAt(0).findViewById(R.id.renameDownloadVideo));
        // The rename prompt is a platform AlertDialog whose custom view is the name field.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("holiday");
        StartApp.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The typed name "holiday" becomes holiday.mp4 in the same folder as the part.
        File renamed = new File(part.getParentFile(), "holiday.mp4");
        // The partial file itself must move, not be copied.
        assertTrue("partial file renamed", waitFor(() -> renamed.exists() && !part.exists(), 5_000));
        assertTrue("renamed row", waitFor(() -> {
            List<String> texts = new ArrayList<>();
            StartApp.collectTexts(list.getChildAt(0), texts);
            return texts.contains("holiday");
        }, 5_000));

        // The first action of the paused notification is Resume. Its command starts a new download
        // intent carrying "link", which is then run to completion.
        deliver(paused.actions[0]);
        runService(startedService(i -> i.hasExtra("link")));
        // The renamed file ends up holding all the media bytes.
        assertArrayEquals(media, Files.readAllBytes(renamed.toPath()));
        // The last GET must start at the partial length, e.g. 40960 if that many bytes were saved,
        // so the download continued with a Range request instead of restarting from 0.
        assertEquals(Long.valueOf(partLength), mediaStarts.get(mediaStarts.size() - 1));
    }

    @Test
    public void reelsHelpShowsOnceThenTheBrowserOpensOnInstagram() {
        // A Remote Config default that enables the reels entry on the downloader home.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("insta_reels_enable_value", (Object) true));
        RocksDownloaderMainScreen screen = openDownloader();
        View reels = homePage(screen).requireView().findViewById(R.id.reels);
        StartApp.tap(reels);
        // The first tap opens the help screen.
        Intent help = StartApp.nextStarted(screen);
        assertNotNull(help);
        assertEquals(ReelsHelpScreen.class.getName(), help.getComponent().getClassName());
        // Lets about a second of looper and real time pass; the result is ignored.
        waitFor(() -> false, 1_000);

        // The second tap shows a view with an open-browser button instead of the help screen.
        StartApp.tap(reels);
        StartApp.tap(shown(screen, R.id.open_browser));
        Intent browser = StartApp.nextStarted(screen);
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Only the address prefix is checked.
        assertTrue(browser.getStringExtra("URL_EXTRA").startsWith("https://www.instagram.com"));
    }

    /** The tab rows, read off the main thread as Room requires. */
    private static List<String> tabUrls() {
        List<String> urls = new ArrayList<>();
        // Room queries run on a separate thread; join makes the rows it added visible to the
        // caller.
        Thread reader = new Thread(() -> {
            for (BrowserTabEntity tab : BrowserTabsDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                    .getBrowserTabsDao().getAllTabData()) {
                // Null rows are skipped.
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
        // Another app shares the link (the host's part): the browser is where it enters.
        String link = "https://example.org/shared-page";
        // A plain-text share intent aimed at the browser with the link as its text.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                .setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
        // The browser is launched directly with the share intent.
        Activity browser = StartApp.launch(share);
        // The tab row is written asynchronously, so the database is polled.
        assertTrue("tab stored", waitFor(() -> tabUrls().contains(link), 5_000));
        WebView web = browser.findViewById(R.id.web_view);
        // The browser also asks its web view to load the shared link.
        assertTrue("page loaded", waitFor(() -> link.equals(shadowOf(web).getLastLoadedUrl()), 5_000));
    }

    @Test
    public void shareWithoutTextOpensATabWithoutTheWordNull() {
        // Another app shares plain text with no text in it: the browser gets no address at all.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
        // The tab count before launching, since tabs from earlier tests may be present.
        int tabs = tabUrls().size();
        StartApp.launch(share);
        // A new tab row appears even though the share carries no text.
        assertTrue("tab stored", waitFor(() -> tabUrls().size() > tabs, 5_000));
        // No tab may hold the literal string "null".
        assertFalse(tabUrls().contains("null"));
    }

    @Test
    public void typedSearchLoadsOnceWithThePickedEngine() {
        RocksDownloaderMainScreen screen = openDownloader();
        StartApp.tap(homePage(screen).requireView().findViewById(R.id.webBox));
        // Opens the search-engine picker from the search screen.
        StartApp.tap(shown(screen, R.id.searchEngine));
        View engines = shown(screen, R.id.search_engine_rv);
        // Waits until the engine list holds the "DuckDuckGo" label before tapping it.
        assertTrue("engines listed", waitFor(() -> StartApp.findText(engines, "DuckDuckGo") != null, 5_000));
        StartApp.tapText(engines, "DuckDuckGo");
        // The choice takes effect only after the confirm button.
        StartApp.tap(shown(screen, R.id.confirm));
        typeAndGo(shown(screen, R.id.edSearchEngine), "river rafting clips");
        Activity browser = StartApp.next(screen);
        assertTrue(String.valueOf(browser), browser instanceof BrowserActivity);
        // Spaces in the typed search become '+' in the chosen engine's query URL.
        String search = "https://duckduckgo.com/?q=river+rafting+clips";
        // pageLoaded waits for this exact URL as the last one loaded.
        pageLoaded(browser, search, "river rafting clips");
        // The search page is kept as a tab row.
        assertTrue("tab kept", waitFor(() -> tabUrls().contains(search), 5_000));
    }

    /** Visits two pages from the downloader's search screen, each in the browser it opens. */
    private static RocksDownloaderMainScreen visitTwoPages() {
        RocksDownloaderMainScreen screen = openDownloader();
        for (String name : new String[] {"first", "second"}) {
            // Each address opens a fresh browser from the downloader screen.
            Activity browser = browse(screen, "https://example.org/" + name);
            pageLoaded(browser, "https://example.org/" + name, name);
            // Finishing the browser and idling returns to the downloader screen before the next
            // browse.
            browser.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    private static List<String> visits() {
        List<String> titles = new ArrayList<>();
        // Reads every stored visit through the app's SQLite helper on the test thread and keeps
        // only the titles.
        for (com.velvatra.videodownloader.datamodel.VisitedPage page : new HistorySQLite(RuntimeEnvironment.getApplication()).getAllVisitedPages()) {
            titles.add(page.getTitle());
        }
        return titles;
    }

    @Test
    public void settingsClearHistoryAfterTheConfirmSheet() {
        RocksDownloaderMainScreen screen = visitTwoPages();
        // Both visits are saved, titled "first" and "second" by pageLoaded.
        assertTrue("visits kept", waitFor(() -> visits().size() == 2, 5_000));
        // The settings icon on the downloader home opens the downloader's settings screen.
        StartApp.tap(homePage(screen).requireView().findViewById(R.id.img_video_downloader_setting));
        Activity next = StartApp.next(screen);
        assertTrue(String.valueOf(next), next instanceof DownloaderSettingsActivity);
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the entry by the clear_history string from the app's resources.
        StartApp.tapText(next.getWindow().getDecorView(), next.getString(R.string.clear_history));
        // The confirm sheet's button; until it is tapped nothing is deleted.
        StartApp.tap(shown(next, R.id.i0));
        assertTrue("history cleared", waitFor(() -> visits().isEmpty(), 5_000));
    }

    @Test
    public void downloadNotificationTapOpensTheDownloader() throws Exception {
        // A slow transfer keeps the notification on screen while it is tapped.
        slow = true;
        Thread worker = downloadInBackground(downloadFromCopiedLink(media(), null));
        Notification shown = notificationWith("Pause");
        // The shadow returns the intent saved in the notification's content PendingIntent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Activity bridge = StartApp.launch(tap);
        // Tapping the notification lands first on the bridge activity.
        assertTrue(bridge instanceof DownloaderNotificationBridgeActivity);
        Intent next = StartApp.nextStarted(bridge);
        assertNotNull(next);
        // The bridge then starts the downloader screen.
        assertEquals(RocksDownloaderMainScreen.class.getName(), next.getComponent().getClassName());
        // Cancels the download through the second action so the worker ends before the test
        // returns.
        shown.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        worker.join(10_000);
    }

    @Test
    public void openedLinkGoesFromTheDeepLinkToTheBrowser() {
        // Another app opens the link (the host's part): the deep link is where it enters.
        String link = "https://example.org/opened-link";
        // A view intent for the link, aimed at the deep-link activity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClassName(RuntimeEnvironment.getApplication(), BrowserDeepLink.class.getName());
        Activity deepLink = StartApp.launch(view);
        Intent browser = StartApp.nextStarted(deepLink);
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The link reaches the browser as the intent's data, unchanged.
        assertEquals(link, String.valueOf(browser.getData()));
    }

    @Test
    public void campaignLinkOpensItsOfferScreenAndNoOtherScreen() {
        // A campaign link names the screen it opens after "source=class-" in its still-encoded referrer.
        String campaign = "https://games.example/?referrer=utm_source%3Dmail%26source%3Dclass-";
        // The referrer stays URL-encoded; the full class name of the premium bridge is appended
        // after "source=class-".
        Intent offer = StartApp.nextStarted(StartApp.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse(campaign + PremiumBridgeActivity.class.getName()))
                .setClassName(RuntimeEnvironment.getApplication(), BrowserDeepLink.class.getName())));
        assertNotNull(offer);
        assertEquals(PremiumBridgeActivity.class.getName(), offer.getComponent().getClassName());

        // One that names any other screen of the app goes on to the browser as an ordinary link.
        String other = campaign + DownloaderSettingsActivity.class.getName();
        Intent browser = StartApp.nextStarted(StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(other))
                .setClassName(RuntimeEnvironment.getApplication(), BrowserDeepLink.class.getName())));
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The whole campaign URL is handed to the browser as its data.
        assertEquals(other, String.valueOf(browser.getData()));
    }

    @Test
    public void hlsVideoIsFetchedSegmentBySegmentFromTheBestVariant() throws Exception {
        // The API now points the video at the HLS master playlist.
        hls = true;
        runService(downloadFromCopiedLink(media(), null));
        java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
        // Expected file: segments 0, 1 and 2 in order, 1000 + 1001 + 1002 = 3003 bytes.
        for (int i = 0; i < SEGMENTS; i++) joined.write(segment(i));
        // Files whose names start with '.' are left out of the count.
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> !name.startsWith("."));
        assertNotNull(files);
        assertEquals(1, files.length);
        // The saved file must be exactly the high-variant segments joined.
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(files[0].toPath()));
    }

    /** The list once it shows the given number of rows on the screen. */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue("rows of " + screen.getResources().getResourceEntryName(id), waitFor(() -> {
            rows[0] = screen.findViewById(id);
            // Waits for exactly this number of laid-out rows, not at least that many.
            return rows[0] != null && rows[0].isShown() && shownRows(rows[0]) == count;
        }, 5_000));
        return rows[0];
    }

    @Test
    public void historyPageDeletesOneVisitAndClearsTheRest() {
        RocksDownloaderMainScreen screen = visitTwoPages();
        StartApp.tap(homePage(screen).requireView().findViewById(R.id.webBox));
        // Tapping the web box shows the visit history list with both visits.
        RecyclerView list = rows(screen, R.id.rv_history_view_all, 2);
        // Deletes the first row's visit.
        StartApp.tap(list.getChildAt(0).findViewById(R.id.visitedPageDelete));
        assertTrue("one visit deleted", waitFor(() -> visits().size() == 1, 5_000));

        // Opens the search screen's menu popup, then taps its clear-history row.
        StartApp.tap(screen.findViewById(R.id.menu));
        tapMenuRow(R.id.item_clear_history);
        // The confirmation is an appcompat AlertDialog; its positive button clears the rest.
        StartApp.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue("history cleared", waitFor(() -> visits().isEmpty(), 5_000));
    }

    @Test
    public void browserMenuHistoryOpensTheVisitsInTheEndDrawer() {
        Activity browser = loadedPage("https://example.org/visited");
        // Chooses History from the browser's options popup.
        menuItem(browser, R.id.action_history);
        // The drawer is the parent of the history navigation view.
        DrawerLayout drawer = (DrawerLayout) browser.findViewById(R.id.history_nav).getParent();
        // Android draws the screen each frame; the drawer's slide moves on as it is drawn.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, drawer.getWidth()), Math.max(1, drawer.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue("drawer open", waitFor(() -> {
            // Draws the window each round so the drawer's slide animation advances.
            browser.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(browser.findViewById(R.id.history_nav));
        }, 5_000));
        // The single visit of loadedPage shows up, titled "Page".
        RecyclerView list = rows(browser, R.id.rv_history, 1);
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.contains("Page"));
    }

    /**
     * Wraps the IOException in an AssertionError, so tests can start the server without declaring
     * it.
     */
    private static void startServerQuietly() {
        try {
            startServer(media());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The found-videos list of the browser's page, once its bar is shown; opened from the bar. */
    private static RecyclerView foundVideos(Activity browser, int count) {
        // The found-videos bar is shown once the page has reported a video; tapping it opens the
        // list sheet.
        View bar = shown(browser, R.id.videosFoundHUD);
        StartApp.tap(bar);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("found videos", waitFor(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The list lives in the latest dialog's videoList view.
            list[0] = sheet == null ? null : sheet.findViewById(R.id.videoList);
            return list[0] != null && shownRows(list[0]) == count;
        }, 10_000));
        return list[0];
    }

    @Test
    public void videoThePageLoadsFillsTheFoundVideosList() {
        startServerQuietly();
        Activity browser = loadedPage(base + "/page/with-video");
        WebView web = browser.findViewById(R.id.web_view);
        // Reports the media URL as a resource the page loaded, which the app's client inspects for
        // videos.
        shadowOf(web).getWebViewClient().onLoadResource(web, base + "/media/clip.mp4");
        RecyclerView list = foundVideos(browser, 1);
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(list.getChildAt(0), texts);
        // The row shows the ".mp4" type and "200 kB", the 200,000-byte length from the server
        // divided by 1000.
        assertTrue(texts.toString(), texts.contains(".mp4") && texts.contains("200 kB"));
    }

    @Test
    public void scriptFoundVideoIsSavedUnderItsName() throws Exception {
        startServerQuietly();
        Activity browser = loadedPage(base + "/page/with-script");
        // Keeps the last BrowserFragment among the browser's fragments.
        BrowserFragment page = null;
        for (Fragment f : ((FragmentActivity) browser).getSupportFragmentManager().getFragments()) {
            if (f instanceof BrowserFragment) page = (BrowserFragment) f;
        }
        assertNotNull(page);
        // The page's script hands the video it found to the app's script interface, as the web engine runs it.
        page.processFacebookVideo(base + "/media/clip.mp4", "river");
        // The interface call queues a download; running it saves the file under a name built from
        // the title "river".
        runService(startedService(i -> i.hasExtra("link")));
        assertTrue(new File(StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir(), "facebook_river.mp4").exists());
    }

    @Test
    public void savedBookmarkOpensInANewTab() {
        String link = "https://example.org/saved";
        Activity browser = loadedPage(link);
        // Bookmark from the options popup, then save in the dialog that follows.
        menuItem(browser, R.id.action_bookmark);
        StartApp.tap(shown(browser, R.id.addBookmarkSave));
        // Opens the bookmark list.
        StartApp.tap(browser.findViewById(R.id.ll_option_bookmarks));
        RecyclerView list = rows(browser, R.id.bookmarks, 1);
        // Tab count before opening the bookmark.
        int tabs = tabUrls().size();
        StartApp.tap(list.getChildAt(0));
        assertTrue("bookmark opened in a new tab", waitFor(() -> {
            List<String> urls = tabUrls();
            // One more tab, and the link now appears at two positions, its original tab and the
            // new one after it.
            return urls.size() == tabs + 1 && urls.lastIndexOf(link) > urls.indexOf(link);
        }, 5_000));
    }

    /** The rows that the list shows, as its window has laid it out. */
    private static int shownRows(RecyclerView list) {
        // Child count is the number of rows laid out on screen, which can be fewer than the
        // adapter's item count.
        return list.getChildCount();
    }

    /** Opens the downloads list from the downloader home; returns the list of the given page once it shows one row. */
    private static RecyclerView downloadsPage(RocksDownloaderMainScreen screen, Class<? extends Fragment> page) {
        // The download container on the downloader home opens the downloads screen.
        StartApp.tap(homePage(screen).requireView().findViewById(R.id.btn_download_container));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("downloads list", waitFor(() -> {
            // The page fragments are children of a top-level host, so each host's child fragments
            // are searched.
            for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.rv_downloads);
                }
            }
            // Waits for a visible list with exactly one row.
            return list[0] != null && list[0].getVisibility() == View.VISIBLE && shownRows(list[0]) == 1;
        }, 10_000));
        return list[0];
    }

    @Test
    public void downloadsListShowsTheVideoAndPlaysIt() throws Exception {
        runService(downloadFromCopiedLink(media(), null));
        RecyclerView list = downloadsPage(downloader, FragmentDownloads.class);
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(list.getChildAt(0), texts);
        // The row shows the file's "mp4" extension.
        assertTrue(texts.toString(), texts.contains("mp4"));
        StartApp.tap(list.getChildAt(0));
        Intent[] player = new Intent[1];
        assertTrue("player started", waitFor(() -> {
            // The player must be started from the downloader screen.
            player[0] = shadowOf(downloader).getNextStartedActivity();
            return player[0] != null && CommonPlayerMainActivity.class.getName().equals(player[0].getComponent().getClassName());
        }, 5_000));
        // "pos" holds the tapped row's index; the first row is 0.
        assertEquals(0, player[0].getIntExtra("pos", -1));
    }

    @Test
    public void downloadsListDeletesAVideoForGood() throws Exception {
        runService(downloadFromCopiedLink(media(), null));
        RecyclerView list = downloadsPage(downloader, FragmentDownloads.class);
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, files.length);
        // Opens the row's menu, picks delete, then confirms in the second dialog.
        StartApp.tap(list.getChildAt(0).findViewById(R.id.menu));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.x));
        // The file is checked through the array read before the delete.
        assertTrue("file deleted", waitFor(() -> !files[0].exists(), 5_000));
        // The list is hidden once its last row is gone.
        assertTrue("list emptied", waitFor(() -> list.getVisibility() != View.VISIBLE, 5_000));
    }

    /** Taps the item of the browser's options menu (a popup list) that has the given id. */
    private static void menuItem(Activity browser, int id) {
        // Opens the options popup from the browser's more-options button.
        StartApp.tap(browser.findViewById(R.id.action_more_options));
        tapMenuRow(id);
    }

    /** Taps the shown row of the latest popup menu that holds the item with the id: a finger's touch on its list. */
    private static void tapMenuRow(int id) {
        // Idles first so the popup has been shown and its list filled.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup's content is a ListView whose items are the menu's MenuItems.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int position = 0; position < list.getCount(); position++) {
            // Items with other ids are skipped.
            if (((MenuItem) list.getItemAtPosition(position)).getItemId() != id) continue;
            StartApp.tapRow(list, position);
            return;
        }
        // Fails when the popup has no item with this id.
        throw new AssertionError("no menu item " + id);
    }

    @Test
    public void copyLinkPutsTheLoadedPagesAddressOnTheClipboard() {
        String link = "https://example.org/copied-page";
        Activity browser = loadedPage(link);
        menuItem(browser, R.id.action_copylink);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the loaded page's address as text.
        assertEquals(link, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void findInPageSearchesTheLoadedPageForTheTypedText() {
        Activity browser = loadedPage("https://example.org/long-page");
        menuItem(browser, R.id.action_findinpage);
        // Choosing Find in page shows the find bar.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.find_inthe_page_text).getVisibility());
        ((SearchView) browser.findViewById(R.id.search_inpage)).setQuery("needle", false);
        assertEquals("needle", ((EngineWebView) Shadow.extract(browser.findViewById(R.id.web_view))).found);
    }

    @Test
    public void screenshotOfThePageIsSavedAfterTheCropScreen() {
        Activity browser = loadedPage("https://example.org/pictured-page");
        menuItem(browser, R.id.action_screenshot);
        // The crop screen's confirm button saves the picture.
        StartApp.tap(shown(browser, R.id.confirmBtnVD));
        assertTrue("screenshot saved", waitFor(() -> {
            File[] shots = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir()
                    .listFiles((dir, name) -> name.startsWith("screenshot_vd_") && name.endsWith(".png"));
            return shots != null && shots.length == 1 && shots[0].length() > 0;
        }, 5_000));
    }

    /** Opens the tab list from the browser's tab button; returns the card that shows the given address. */
    private static View tabCard(Activity browser, String url) {
        // The tab button opens the tab list.
        StartApp.tap(browser.findViewById(R.id.multiple_tabs));
        View[] card = new View[1];
        assertTrue("tab card of " + url, waitFor(() -> {
            RecyclerView list = browser.findViewById(R.id.rv_windows);
            if (list == null) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                StartApp.collectTexts(list.getChildAt(i), texts);
                // A card counts when one of its texts equals the address; the last matching card
                // is kept.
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
        // A new tab from the options popup adds one tab row.
        menuItem(browser, R.id.action_newtab);
        assertTrue("second tab", waitFor(() -> tabUrls().size() == tabs + 1, 5_000));
        WebView web = browser.findViewById(R.id.web_view);
        // The new tab's address is whatever the web view loaded last, which must differ from the
        // first tab's.
        String second = shadowOf(web).getLastLoadedUrl();
        assertFalse(first.equals(second));

        // Tapping the first tab's card loads its address into the web view again.
        StartApp.tap(tabCard(browser, first));
        assertTrue("first tab shown", waitFor(() -> first.equals(shadowOf(web).getLastLoadedUrl()), 5_000));
        // The close button on the second tab's card removes that tab's row while the first stays.
        StartApp.tap(tabCard(browser, second).findViewById(R.id.cancel));
        assertTrue("second tab closed", waitFor(() -> !tabUrls().contains(second) && tabUrls().contains(first), 5_000));
    }

    @Test
    public void instagramVideoTheScriptFindsIsOfferedAndDownloaded() throws Exception {
        startServerQuietly();
        Activity browser = loadedPage(base + "/page/with-instagram-video");
        BrowserFragment page = null;
        for (Fragment f : ((FragmentActivity) browser).getSupportFragmentManager().getFragments()) {
            // Keeps the last BrowserFragment among the browser's fragments.
            if (f instanceof BrowserFragment) page = (BrowserFragment) f;
        }
        assertNotNull(page);
        // The page's script hands the videos it found to the app's script interface, as the web engine runs it.
        page.processInstaVideoList(Collections.singletonList(
                new com.velvatra.videodownloader.fragments.ScriptModel(base + "/media/clip.mp4", "720", "", true)));
        // The found video is offered in a sheet whose download button queues it.
        StartApp.tap(shown(browser, R.id.downloadButton));
        runService(startedService(i -> i.hasExtra("link")));
        // The saved file's name starts with "instagram_".
        File[] files = StorageUtils.INSTANCE.getPublicDownloadedVideoStorageDir().listFiles((dir, name) -> name.startsWith("instagram_"));
        assertNotNull(files);
        assertEquals(1, files.length);
        // The saved bytes equal the full media file.
        assertArrayEquals(media(), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void onlyPagesOfTheScriptedSitesOfferPostsThroughTheScriptInterface() throws Exception {
        // The API address is set as well, so an offered post could be looked up.
        String base = startServer(media());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("download_api_url", (Object) (base + "/api/")));
        Activity browser = loadedPage("https://example.org/other-site");
        BrowserFragment page = null;
        for (Fragment f : ((FragmentActivity) browser).getSupportFragmentManager().getFragments()) {
            if (f instanceof BrowserFragment) page = (BrowserFragment) f;
        }
        assertNotNull(page);
        // An effectively final copy for the lambdas.
        BrowserFragment scripted = page;
        // A post link unique in this run, built as in downloadFromCopiedLink.
        String post = "https://www.instagram.com/p/C" + System.nanoTime() + "/";
        // WebView runs a page's calls into the script interface on its own bridge thread.
        Runnable call = () -> {
            // Runs the interface call on a separate thread named "JavaBridge" and waits for it, so
            // the call does not come from the main thread.
            Thread bridge = new Thread(() -> scripted.instagramPostUrl(post), "JavaBridge");
            bridge.start();
            try {
                bridge.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        // This site's own script hands a post to the interface: nothing is offered.
        call.run();
        // For the full five seconds, no showing dialog may hold a shown single-post view.
        assertFalse("post offered on another site", waitFor(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            View single = sheet == null || !sheet.isShowing() ? null : sheet.findViewById(R.id.singleView);
            return single != null && single.isShown();
        }, 5_000));

        // The user follows a link to the post: on Instagram the app's script hands it over and it is offered.
        WebView web = browser.findViewById(R.id.web_view);
        // Reports a page start and finish for the post's address, so the app takes the post's page
        // as the current one.
        shadowOf(web).getWebViewClient().onPageStarted(web, post, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, post);
        call.run();
        // The single-post view must now show, within shown's ten-second wait.
        shown(browser, R.id.singleView);
    }
}
