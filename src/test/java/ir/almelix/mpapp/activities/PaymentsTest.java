package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.libraries.AppUtils;
import session.SessionManager;
import stub.server.StubServer;

/** G1-G6: the payment screen, payment checks, wallet, donate and subscriptions against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- helpers ----

    /** Opens a page the way the user's browser would. */
    private static String browse(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs the seed user in on this device and saves the config the server then gives, as the app's start does. */
    private String logIn() throws Exception {
        String token = AccountScreens.post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_id", AppUtils.getDeviceId(app), "device_name", "test");
        new SessionManager(app).setUserToken(token);
        AccountScreens.saveConfig();
        return token;
    }

    private static void tap(View v) {
        AccountScreens.tap(v);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private ActivityController<GatewayActivity> gateway(String purchaseType, String typeId) {
        Intent intent = new Intent(app, GatewayActivity.class).putExtra("purchase_type", purchaseType).putExtra("type_id", typeId);
        ActivityController<GatewayActivity> c = Robolectric.buildActivity(GatewayActivity.class, intent).setup();
        GatewayActivity a = c.get();
        // The pay bar appears once the gateways are listed and the pay button is attached.
        TestServer.waitFor(() -> a.binding.bottomLayoutBackground.getVisibility() == View.VISIBLE && !a.isLoading);
        return c;
    }

    /** Taps the gateway row with this code. */
    private static void choose(GatewayActivity a, String code) {
        for (int i = 0; i < a.binding.gatewayRoot.getChildCount(); i++) {
            View row = a.binding.gatewayRoot.getChildAt(i);
            if (text(row.findViewById(R.id.gateway_code)).equals(code)) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no gateway row " + code);
    }

    /** Pays with the selected web gateway up to the bank page; returns the page the app opened. */
    private static String payToBankPage(GatewayActivity a) {
        tap(a.binding.gotoNextCard);
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    /** Back from the browser: the screen checks the purchase. */
    private static void returnFromBrowser(ActivityController<GatewayActivity> c) {
        c.pause().resume();
        GatewayActivity a = c.get();
        TestServer.waitFor(() -> !a.isLoading);
    }

    // ---- G1 pay for an item ----

    /** G1: the bill and the gateways of the purchase type are shown; the first is chosen; pay opens the bank page. */
    @Test
    public void payScreenShowsTheBillAndOpensTheBankPageOfTheChosenGateway() throws Exception {
        logIn();
        GatewayActivity a = gateway("subscribe", "1").get();
        assertEquals("اشتراک ماهانه", text(a.binding.billingName));
        assertEquals(AppUtils.formatPrice(a.appConfig, 80000), text(a.binding.finalAmountPrice));
        assertEquals(4, a.binding.gatewayRoot.getChildCount());
        assertEquals("zarinpal", a.selectedGateway);
        String page = payToBankPage(a);
        assertTrue(page, page.startsWith("http://127.0.0.1:" + server.port() + "/pay/"));
        assertEquals("subscribe", a.prefs.getString("purchase_type"));
    }

    /** G1: without login the screen asks for it, and cancel leaves the screen. */
    @Test
    public void payScreenAsksForLoginAndCancelLeaves() {
        AccountScreens.saveConfig();
        GatewayActivity a = Robolectric.buildActivity(GatewayActivity.class,
                new Intent(app, GatewayActivity.class).putExtra("purchase_type", "subscribe").putExtra("type_id", "1")).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.findViewById(R.id.cancel_btn_text));
        assertTrue(a.isFinishing());
    }

    // ---- G2 verify the payment ----

    /** G2: paid at the bank page; back in the app the check answers 26200, the config is reloaded and saved. */
    @Test
    public void paymentMadeAtTheBankPageIsVerifiedAndTheConfigReloaded() throws Exception {
        logIn();
        ActivityController<GatewayActivity> c = gateway("subscribe", "1");
        GatewayActivity a = c.get();
        browse(payToBankPage(a));
        returnFromBrowser(c);
        assertEquals(a.appText.getPaymentSuccessfullyDone(), text(a.binding.paymentStatusText));
        assertEquals(View.VISIBLE, a.binding.savingRootconfigSuccessText.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(new SessionManager(app).getRootConfig().getSubscribeOrders().trim().isEmpty());
    }

    /** G2: back without paying, the check fails with the server's text and the pay form comes back. */
    @Test
    public void unpaidPurchaseShowsTheFailureAndOffersToPayAgain() throws Exception {
        logIn();
        ActivityController<GatewayActivity> c = gateway("subscribe", "1");
        GatewayActivity a = c.get();
        payToBankPage(a);
        returnFromBrowser(c);
        assertEquals(a.appText.getPaymentFinishedWithFailure(), text(a.binding.paymentStatusText));
        assertTrue(text(a.binding.paymentStatusSecondText).startsWith("پرداخت انجام نشده است"));
        assertEquals(View.VISIBLE, a.binding.gatewayPrePayLayout.getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    /** G2: a bank transfer with its tracking code stays "checking" (26201) until the admin approves it. */
    @Test
    public void bankTransferIsCheckingUntilApproved() throws Exception {
        logIn();
        ActivityController<GatewayActivity> c = gateway("subscribe", "1");
        GatewayActivity a = c.get();
        choose(a, "offline_transfer");
        tap(a.binding.gotoNextCard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.transfer_detail_et)).setText("123456");
        tap(dialog.findViewById(R.id.ok_btn_text));
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        shadowOf(a).getNextStartedActivity();
        returnFromBrowser(c);
        assertEquals(a.appText.getChecking(), text(a.binding.paymentStatusText));
    }

    // ---- G3 wallet ----

    /** G3: the wallet screen shows the balance; an item opens its payment, and once paid the screen is made again. */
    @Test
    public void walletShowsTheBalanceAndAnItemOpensItsPayment() throws Exception {
        logIn();
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestServer.waitFor(() -> w.views.walletBalance.getVisibility() == View.VISIBLE);
        assertEquals(AppUtils.formatPrice(w.appConfig, 200000), text(w.views.walletBalance));
        assertEquals(2, w.views.walletItemsRoot.getChildCount());
        tap(w.views.walletItemsRoot.getChildAt(1).findViewById(R.id.buy_btn_card));
        Intent pay = shadowOf(w).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("wallet", pay.getStringExtra("purchase_type"));
        assertEquals("2", pay.getStringExtra("type_id"));
        ActivityController<GatewayActivity> c = Robolectric.buildActivity(GatewayActivity.class, pay).setup();
        GatewayActivity a = c.get();
        TestServer.waitFor(() -> a.binding.bottomLayoutBackground.getVisibility() == View.VISIBLE && !a.isLoading);
        browse(payToBankPage(a));
        returnFromBrowser(c);
        // The paid top-up is in the saved config, and the wallet screen is made again to show it.
        assertEquals(400000, new SessionManager(app).getRootConfig().getUserObject().getWalletBalance());
        shadowOf(w).receiveResult(pay, shadowOf(a).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(w.isDestroyed());
    }

    /** G1/G3: paying from the wallet shows the balance in its row, confirms, and is paid at once. */
    @Test
    public void walletGatewayPaysFromTheBalance() throws Exception {
        logIn();
        ActivityController<GatewayActivity> c = gateway("subscribe", "1");
        GatewayActivity a = c.get();
        TestServer.waitFor(() -> a.isSubmitted);
        assertEquals(200000, a.gatewayIndex);
        choose(a, "wallet");
        tap(a.binding.gotoNextCard);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        shadowOf(a).getNextStartedActivity();
        returnFromBrowser(c);
        assertEquals(a.appText.getPaymentSuccessfullyDone(), text(a.binding.paymentStatusText));
        assertEquals(120000, new SessionManager(app).getRootConfig().getUserObject().getWalletBalance());
    }

    // ---- G4 donate ----

    /** G4: a donation is paid at the bank page and thanked for, without a config reload. */
    @Test
    public void donationIsPaidAndThanked() throws Exception {
        logIn();
        DonateActivity d = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertEquals(2, d.donateViews.donatesRoot.getChildCount());
        tap(d.donateViews.donatesRoot.getChildAt(0).findViewById(R.id.buy_btn_card));
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals("donate", pay.getStringExtra("purchase_type"));
        ActivityController<GatewayActivity> c = Robolectric.buildActivity(GatewayActivity.class, pay).setup();
        GatewayActivity a = c.get();
        TestServer.waitFor(() -> a.binding.bottomLayoutBackground.getVisibility() == View.VISIBLE && !a.isLoading);
        browse(payToBankPage(a));
        returnFromBrowser(c);
        assertEquals(a.appText.getThankYouForYourSupport(), text(a.binding.paymentStatusSecondText));
        assertEquals(View.GONE, a.binding.savingRootconfigText.getVisibility());
    }

    /** Market billing (the stand-in) never pays: the purchase ends as failed and stays unpaid on the server. */
    @Test
    public void marketPurchaseStaysUnpaid() throws Exception {
        String token = logIn();
        ActivityController<GatewayActivity> c = gateway("donate", "1");
        GatewayActivity a = c.get();
        assertNotNull(a.billingHelper);
        choose(a, "cafebazaar");
        tap(a.binding.gotoNextCard);
        TestServer.waitFor(() -> a.binding.paymentStatusText.getVisibility() == View.VISIBLE);
        assertEquals(a.appText.getPaymentFinishedWithUserCanceled(), text(a.binding.paymentStatusText));
        JsonObject p = JsonParser.parseString(AccountScreens.post(server, "Purchase", "get_all_purchases", "id", token))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("pending", p.get("status").getAsString());
    }

    // ---- coupons ----

    /** An expired coupon is refused with the server's text and the amount to pay stays as it was. */
    @Test
    public void rejectedCouponKeepsTheAmount() throws Exception {
        logIn();
        GatewayActivity a = gateway("subscribe", "1").get();
        String amount = text(a.binding.finalAmountPrice);
        tap(a.binding.couponToggle);
        a.binding.couponEt.setText("OLD5000");
        tap(a.binding.couponSubmit);
        TestServer.waitFor(() -> a.binding.couponEt.isEnabled() && !AccountScreens.snackbarText(a).isEmpty());
        assertEquals("کد تخفیف منقضی شده است", AccountScreens.snackbarText(a));
        assertFalse(a.hasCoupon);
        assertEquals(80000, a.finalAmount);
        assertEquals(amount, text(a.binding.finalAmountPrice));
        assertEquals(View.GONE, a.binding.doneCouponLayout.getVisibility());
    }

    // ---- G5, G6 subscriptions ----

    /** G5: the subscriptions screen lists the active plans, and buying one opens its payment. */
    @Test
    public void subscriptionBuyOpensItsPayment() throws Exception {
        logIn();
        SubscribesActivity s = Robolectric.buildActivity(SubscribesActivity.class).setup().get();
        TestServer.waitFor(() -> s.binding.subscribesRoot.getChildCount() == 2);
        tap(s.binding.subscribesRoot.getChildAt(0).findViewById(R.id.buy_btn_card));
        Intent pay = shadowOf(s).getNextStartedActivity();
        assertEquals("subscribe", pay.getStringExtra("purchase_type"));
        assertEquals("1", pay.getStringExtra("type_id"));
    }

    /** G6: a bought subscription is listed as active with its name, and opens its plan ("137"). */
    @Test
    public void boughtSubscriptionIsListedAsActive() throws Exception {
        String token = logIn();
        String data = JsonParser.parseString(AccountScreens.post(server, "Purchase", "create_pending_purchase_zarinpal", "user_id", token,
                "type_id", "2", "purchase_type", "subscribe", "coupon_code", "")).getAsJsonObject().get("data").getAsString();
        browse(data.split("_##_")[1]);
        AccountScreens.saveConfig();
        ActiveSubscribesActivity s = Robolectric.buildActivity(ActiveSubscribesActivity.class).setup().get();
        TestServer.waitFor(() -> s.subscribesBinding.yourSubscribesRoot.getChildCount() == 1);
        View card = s.subscribesBinding.yourSubscribesRoot.getChildAt(0);
        assertEquals("اشتراک سالانه", text(card.findViewById(R.id.title)));
        tap(card.findViewById(R.id.card));
        Intent plan = shadowOf(s).getNextStartedActivity();
        assertEquals(SubscribesActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("2", plan.getStringExtra("ids"));
    }
}
