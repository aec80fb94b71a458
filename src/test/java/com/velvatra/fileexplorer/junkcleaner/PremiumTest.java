/*
 * Drives the app's premium flows under Robolectric: the crown and the notes screen's pro button
 * open the premium screen, settings runs a restore, the premium screen links to the limited-time
 * offer, and the ad screens open at their own intents. Before each test, freshProcess clears the
 * static state that outlives a test's application, sets store prices for the two active packs, and
 * points the exchange-rate URL at a local HTTP server that records every request path in
 * rateRequests. Tests reach screens through StartApp's helpers and move the paused main looper on
 * with waitFor, which polls a condition while advancing the clock. Each test can replace
 * remote-config keys before it opens a screen.
 */
package com.velvatra.fileexplorer.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.example.resources.DataholderForRCMap;
import com.example.resources.FullscreenNativeAdActivity;
import com.ixrovel.themelibrary.AdBreakScreen;
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity;
import com.example.resources.PrefsStore;
import com.example.resources.PremiumBridgeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simplemobiletools.filemanager.pro.R;
import com.simplemobiletools.filemanager.pro.SettingsBurger;
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity;
import com.sun.net.httpserver.HttpServer;
import com.zenlalin.core_pulgin.core.utils.AppUtils;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Premium screen, restore, limited-time offer and the ad screens, reached from the home. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Three packs as remote-config JSON, of which only Monthly and Yearly are active. Yearly's
     * sort_order 1 puts it in the first row, and two rows is what openPremiumFromCrown waits for
     * by default.
     */
    private static final String PACKS = "{\"data\":["
            + "{\"Active\":\"true\",\"Pack Name\":\"Monthly\",\"ProductID_Price\":\"fm_month\","
            + "\"ProductID_Purchase\":\"fm_month\",\"SUB_TYPE\":\"true\",\"sort_order\":2},"
            + "{\"Active\":\"true\",\"Pack Name\":\"Yearly\",\"ProductID_Price\":\"fm_year\","
            + "\"ProductID_Purchase\":\"fm_year\",\"SUB_TYPE\":\"true\",\"sort_order\":1},"
            + "{\"Active\":\"false\",\"Pack Name\":\"Weekly\",\"ProductID_Price\":\"fm_week\","
            + "\"ProductID_Purchase\":\"fm_week\",\"SUB_TYPE\":\"true\",\"sort_order\":3}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's handler thread adds to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> rateRequests = new CopyOnWriteArrayList<>();
    /**
     * A new server is made on a free port in each freshProcess and stopped in stopServer.
     */
    private HttpServer rates;

    @Before
    public void freshProcess() throws Exception {
        // The premium screen's shimmer and pulse run forever: frames come only as the test moves the clock on, so
        // idling the main looper ends.
        ShadowChoreographer.setPaused(true);
        // These values are static, so a value left by an earlier test would still be there; each
        // one is reset so every test starts as a free user with nothing cached.
        DataholderForRCMap.INSTANCE.setMap(null);
        AppUtils.setPremiumStatus(-1);
        // The field is private, so reflection clears it.
        java.lang.reflect.Field prefs = PrefsStore.class.getDeclaredField("sharedPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // No owned purchases; the restore test sets one later on.
        BillingClient.setTestPurchases(null);
        // Only the two active packs get prices; the second test looks for these strings followed
        // by "/".
        Map<String, String> prices = new HashMap<>();
        prices.put("fm_month", "€2.49");
        prices.put("fm_year", "€19.99");
        BillingClient.setTestPrices(prices);
        rates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same EUR JSON with status 200, and the path is recorded first; the
        // purchase test expects "/rate/EUR", the configured URL with the currency appended.
        rates.createContext("/", exchange -> {
            rateRequests.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"currency\":\"EUR\",\"rate_to_usd\":1.1,\"usd_to_currency\":0.9}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        rates.start();
        // The URL ends in "/rate/", so a conversion for EUR asks for the path "/rate/EUR".
        remoteConfig("premium_pack_data", PACKS,
                "exchange_rate_api_url", "http://127.0.0.1:" + rates.getAddress().getPort() + "/rate/");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        rates.stop(0);
    }

    /**
     * Takes alternating key and value arguments, so an odd count throws at the last key; values
     * are Object, so a boolean such as IS_LTO_ENABLED_KEY goes through unchanged.
     */
    private static void remoteConfig(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Each round advances the looper clock by 500 ms.
        waitFor(what, Duration.ofMillis(500), condition);
    }

    /** Each round moves the clock on by step (zero: the clock stands and only what is due runs). */
    private static void waitFor(String what, Duration step, BooleanSupplier condition) {
        // The deadline is in wall-clock time, not looper time, so a condition that never holds
        // fails after about 10 s with "waited for" and the given name.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < deadline);
            // Runs every task due within the step and moves the clock to its end.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                // Gives work on other threads, such as the rate server's handler, real time to
                // finish and post its result.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Gathers the text of the view and its descendants into one list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        StartApp.collectTexts(view, out);
        return out;
    }

    private IapBillingActivity openPremiumFromCrown() {
        // The two packs are the active ones in PACKS.
        return openPremiumFromCrown(StartApp.home(), 2);
    }

    private IapBillingActivity openPremiumFromCrown(FileManagerMainActivity home, int packs) {
        StartApp.tap(home.findViewById(R.id.premiumicon));
        Activity next = StartApp.next(home);
        assertTrue(String.valueOf(next), next instanceof IapBillingActivity);
        IapBillingActivity premium = (IapBillingActivity) next;
        // The pack list; waiting on its child count means the rows have been bound.
        RecyclerView list = premium.findViewById(com.zenlalin.core_pulgin.R.id.l);
        waitFor("the packs", () -> list.getChildCount() == packs);
        return premium;
    }

    /** With no pack list from the server, the crown's premium screen lists the packs the app ships; billing stays unpaid. */
    @Test(timeout = 60000)
    public void premiumScreenListsTheShippedDefaultPacks() {
        // An empty pack string makes the screen list Basic and Premium, as the asserts show.
        remoteConfig("premium_pack_data", "");
        IapBillingActivity premium = openPremiumFromCrown();
        RecyclerView list = premium.findViewById(com.zenlalin.core_pulgin.R.id.l);
        assertEquals("Basic", ((TextView) list.getChildAt(0).findViewById(com.zenlalin.core_pulgin.R.id.w)).getText().toString());
        assertEquals("Premium", ((TextView) list.getChildAt(1).findViewById(com.zenlalin.core_pulgin.R.id.w)).getText().toString());
        assertFalse(AppUtils.isPremiumUser());
    }

    @Test(timeout = 60000)
    public void premiumScreenListsTheActivePacksWithStorePricesAndBuyingEndsUnpaid() {
        IapBillingActivity premium = openPremiumFromCrown();
        RecyclerView list = premium.findViewById(com.zenlalin.core_pulgin.R.id.l);
        List<String> shown = texts(list);
        // Exact matches, so each price must appear as a text of its own ending in "/".
        assertTrue(shown.toString(), shown.contains("€19.99/"));
        assertTrue(shown.toString(), shown.contains("€2.49/"));
        // Weekly is inactive in PACKS, so it is not listed.
        assertFalse(shown.toString(), shown.contains("Weekly"));
        assertEquals("Yearly", ((TextView) list.getChildAt(0).findViewById(com.zenlalin.core_pulgin.R.id.w)).getText().toString());

        // The second pack sits below the screen's edge: the user scrolls the screen to it and picks it.
        View second = list.getChildAt(1);
        // With immediate set, the parent scrolls at once; the idle that follows lets layout settle
        // before the tap.
        second.requestRectangleOnScreen(new Rect(0, 0, second.getWidth(), second.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.tapText(second, "Monthly");
        // The buy button.
        StartApp.tap(premium.findViewById(com.zenlalin.core_pulgin.R.id.b));
        waitFor("the flow", () -> premium.getSelectedProduct() != null);
        // Gives whatever follows the flow two seconds to run before the asserts: no premium state,
        // the screen still open, and no rate request, since no purchase completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("fm_month", premium.getSelectedProduct().getProductIdPurchase());
        assertFalse(AppUtils.isPremiumUser());
        assertFalse(premium.isFinishing());
        assertTrue(rateRequests.isEmpty());
    }

    /**
     * The notes screen's pro button opens the premium screen through the bridge; a purchase that billing reports makes
     * the user premium, its revenue is converted to USD, and closing the thank-you dialog restarts the app to the home.
     */
    @Test(timeout = 60000)
    public void aPurchaseBillingReportsMakesTheUserPremiumAndItsRevenueIsConvertedToUsd() {
        FileManagerMainActivity home = StartApp.home();
        // Notes is below the first screen of the home, so the test scrolls to it first.
        AroundTest.scrollToText(home, "Notes");
        StartApp.tapText(home.getWindow().getDecorView(), "Notes");
        Activity notes = StartApp.next(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StartApp.tap(notes.findViewById(com.zenrera.notelib.R.id.note_pro));
        Activity bridge = StartApp.next(notes);
        assertTrue(String.valueOf(bridge), bridge instanceof PremiumBridgeActivity);
        Intent toPremium = StartApp.nextStarted(bridge);
        IapBillingActivity premium = (IapBillingActivity) StartApp.launch(toPremium);
        RecyclerView list = premium.findViewById(com.zenlalin.core_pulgin.R.id.l);
        waitFor("the packs", () -> list.getChildCount() == 2);
        // Queued before the tap, so the flow that the buy button starts completes with this token.
        BillingClient.completeNextPurchase("token-1");
        StartApp.tap(premium.findViewById(com.zenlalin.core_pulgin.R.id.b));
        waitFor("the premium state", AppUtils::isPremiumUser);
        waitFor("the exchange rate", () -> !rateRequests.isEmpty());
        assertEquals("/rate/EUR", rateRequests.get(0));
        android.app.Dialog thanks = premium.getPurchaseCompleteDialog();
        assertTrue(thanks.isShowing());
        // Lets the dialog lay out before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StartApp.tap(thanks.findViewById(com.zenlalin.core_pulgin.R.id.b));
        assertTrue(premium.isFinishing());
        // Robolectric does not pass results between separately launched activities, so the premium
        // screen's result code and intent are handed to the bridge here.
        shadowOf(bridge).receiveResult(toPremium, shadowOf(premium).getResultCode(), shadowOf(premium).getResultIntent());
        Intent restart = StartApp.nextStarted(bridge);
        // The bridge restarts the home with this action and the string "true", not a boolean, as
        // hide_onboarding.
        assertEquals("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN", restart.getAction());
        assertEquals("true", restart.getStringExtra("hide_onboarding"));
        assertTrue(bridge.isFinishing());
        FileManagerMainActivity restarted = (FileManagerMainActivity) StartApp.launch(restart);
        // For a premium user, the restarted home does not show the crown.
        assertFalse(restarted.findViewById(R.id.premiumicon).getVisibility() == View.VISIBLE);
    }

    @Test(timeout = 60000)
    public void restoreFindsNoPurchaseForAFreeUserAndRestoresOneThatBillingReports() {
        FileManagerMainActivity home = StartApp.home();
        StartApp.tap(home.findViewById(R.id.setting));
        SettingsBurger settings = (SettingsBurger) StartApp.next(home);
        // Lets the settings screen lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ConnectivityManager connectivity = settings.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartApp.tap(settings.findViewById(R.id.btnGoRestore));
        Dialog offline = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(StartApp.findText(offline.getWindow().getDecorView(), settings.getString(R.string.no_internet_connection)));
        StartApp.tapText(offline.getWindow().getDecorView(), settings.getString(R.string.ok));
        assertFalse(offline.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        StartApp.tap(settings.findViewById(R.id.btnGoRestore));
        Activity restore = StartApp.next(settings);
        assertTrue(String.valueOf(restore), restore instanceof IapBillingPurchaseRestoreActivity);
        TextView message = restore.findViewById(com.zenlalin.core_pulgin.R.id.tv_msg);
        // With no owned purchases, the message ends as restore_failed.
        waitFor("the restore result", () -> restore.getString(com.zenlalin.core_pulgin.R.string.restore_failed)
                .contentEquals(message.getText()));
        assertFalse(AppUtils.isPremiumUser());

        // One owned yearly subscription with token-2, which the next restore finds.
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase(Collections.singletonList("fm_year"), BillingClient.ProductType.SUBS, "token-2")));
        StartApp.tap(settings.findViewById(R.id.btnGoRestore));
        Activity again = StartApp.next(settings);
        TextView againMessage = again.findViewById(com.zenlalin.core_pulgin.R.id.tv_msg);
        // The screen is laid out in the first frame and starts loading a second later; the owned purchases are answered
        // at once, the product list 100 ms after the billing connects: with the clock standing from then on, the
        // restore ends before the list has come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A zero step keeps the product list's 100 ms from ever passing, so reaching
        // restore_successful shows that the owned purchases alone are enough.
        waitFor("the restore", Duration.ZERO, () -> again.getString(com.zenlalin.core_pulgin.R.string.restore_successful)
                .contentEquals(againMessage.getText()));
        assertTrue(AppUtils.isPremiumUser());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StartApp.tap(again.findViewById(com.zenlalin.core_pulgin.R.id.btn_done));
        // Done closes the restore screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test(timeout = 60000)
    public void limitedTimeOfferCountsDownFromItsDataAndEndsAtZero() {
        // The time is rounded down to a whole second, because the date format below drops
        // milliseconds. For example, at 1000.7 s this gives end = 1012000 ms, which is 11.3 s
        // away, and the parsed validity equals end exactly.
        long end = (System.currentTimeMillis() / 1000 + 12) * 1000;
        remoteConfig("premium_pack_data", PACKS, "IS_LTO_ENABLED_KEY", true,
                "LTO_DATA_NEW_KEY", "{\"lto_data\":{\"Pack Name\":\"year\",\"offer_msg\":\"Half price\","
                        + "\"ProductID_Price\":\"fm_year\",\"ProductID_Purchase\":\"fm_year\",\"SUB_TYPE\":\"true\","
                        + "\"offer_validity\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(end))
                        + "\",\"offer_validity_msg\":\"Ends soon\"}}");
        FileManagerMainActivity home = StartApp.home();
        IapBillingActivity premium = openPremiumFromCrown(home, 2);
        // The offer badge, which turns visible once a live offer is loaded.
        View badge = premium.findViewById(com.zenlalin.core_pulgin.R.id.j);
        waitFor("the offer badge", () -> badge.getVisibility() == View.VISIBLE);
        StartApp.tap(badge);
        Activity offer = StartApp.next(premium);
        assertTrue(String.valueOf(offer), offer instanceof LimitedTimeOfferActivity);
        TextView timer = offer.findViewById(com.zenlalin.lto.R.id.tv_timer);
        TextView message = offer.findViewById(com.zenlalin.lto.R.id.tv_offer_message);
        waitFor("the countdown", () -> "Half price".contentEquals(message.getText()));
        // Between 1 and 12 seconds are left, depending on how much real time has passed since end
        // was set.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00 : 00 : (0[1-9]|1[0-2])"));
        // 13 s of looper time is more than the largest possible 12 s, and the timer stops at zero
        // instead of going negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals("00 : 00 : 00", timer.getText().toString());

        // The looper's 13 s does not move the wall clock, so the test waits for real time to pass
        // end; a premium screen opened after that must hide the badge.
        waitFor("the offer's end", () -> System.currentTimeMillis() > end);
        IapBillingActivity again = openPremiumFromCrown(home, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, again.findViewById(com.zenlalin.core_pulgin.R.id.j).getVisibility());
    }

    @Test(timeout = 60000)
    public void adScreensWithNoAdFinishAsTheirCodeSays() {
        // Neither ad screen has a control in the first commit: each enters at its own intent.
        // Once started, an ad screen runs the app's nested main loop until it stops; with no ad it closes at creation.
        Activity nativeAd = Robolectric.buildActivity(FullscreenNativeAdActivity.class).create().get();
        assertTrue(nativeAd.isFinishing());

        // The extra is a long.
        Intent intent = new Intent(app, AdBreakScreen.class).putExtra("scr_time", 1L);
        Activity adBreak = StartApp.launch(intent);
        assertFalse(adBreak.isFinishing());
        // Each waitFor round advances 500 ms, until the ad break finishes on its own with
        // RESULT_OK.
        waitFor("the ad break", adBreak::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adBreak).getResultCode());
    }
}
