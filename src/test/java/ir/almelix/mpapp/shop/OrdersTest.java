/*
 * Robolectric tests of the order screens against the stub server: the orders list, one order's
 * page (return request, cancel, payment redirect) and the purchase history. Before every test a
 * server is started and a login is made. Each test builds an activity, taps views through
 * ShopTestSupport.click and polls with TestServer.waitFor. It then checks both the screen and,
 * through direct API calls, what the server now holds. The payment cases first create their orders
 * by API calls, then open the page.
 */
package ir.almelix.mpapp.shop;

import static ir.almelix.mpapp.shop.ShopTestSupport.call;
import static ir.almelix.mpapp.shop.ShopTestSupport.click;
import static ir.almelix.mpapp.shop.ShopTestSupport.dialogText;
import static ir.almelix.mpapp.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.models.Order;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private StubServer server;
    /**
     * The body of the simpleLogin reply, sent as user_id in every direct call.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        token = ShopTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OrderActivity openOrder(String orderId, String autoRedirect) {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("order_id", orderId).putExtra("auto_redirect", autoRedirect)).setup().get();
        // Returns only once extra_layout has turned visible, so each caller can read the page's
        // labels without waiting again.
        TestServer.waitFor(() -> activity.findViewById(R.id.extra_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Items of a RecyclerView are only bound during layout. Without this exact 1080x1920 measure
     * and layout pass, getChildAt(0) would give null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private String status(String orderId) throws Exception {
        // Reads the status from the server, not the screen, so a test sees what the app actually
        // sent.
        return Order.fromJson(call("Order", "get", "user_id", token, "id", orderId)).getStatus();
    }

    /** C5: the user's orders (Order/get_all_orders), newest first; a card opens that order's page. */
    @Test
    public void ordersListOpensAnOrder() {
        OrdersListActivity activity = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getAdapter() != null);
        laidOut(list);
        // Two orders for the seed user. The first card is the newest, order "2".
        assertEquals(2, list.getAdapter().getItemCount());

        click(list.getChildAt(0).findViewById(R.id.card));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("order_id"));
    }

    /** C6: a finished order shows its status and tracking code; a return request with a reason is sent (return_order_req). */
    @Test
    public void finishedOrderReturnRequest() throws Exception {
        OrderActivity activity = openOrder("1", "0");
        assertEquals("تحویل شده", text(activity, R.id.first_label));
        // Only the length of the tracking code is compared: 24 digits, whatever script they are
        // shown in.
        assertEquals("۱۲۳۴۵۶۷۸۹۰۱۲۳۴۵۶۷۸۹۰۱۲۳۴".length(), text(activity, R.id.tracking_text).length());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.extra_caption).getVisibility());

        // Tapping extra_caption opens the dialog that asks for a return reason.
        click(activity.findViewById(R.id.extra_caption));
        Dialog reasonDialog = ShadowDialog.getLatestDialog();
        ((EditText) reasonDialog.findViewById(R.id.reason)).setText("ab");
        click(reasonDialog.findViewById(R.id.ok_btn_text));
        // A reason under 3 characters is refused on the device: no confirmation opens.
        assertEquals(reasonDialog, ShadowDialog.getLatestDialog());

        ((EditText) reasonDialog.findViewById(R.id.reason)).setText("اندازه مناسب نبود");
        // A reason of 3 or more characters passes, so the confirmation dialog opens. The next tap
        // must go to that newer dialog's ok button, not the reason dialog's.
        click(reasonDialog.findViewById(R.id.ok_btn_text));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        TestServer.waitFor(() -> {
            // Each check advances the main looper's clock by 200 ms. A plain idle runs only tasks
            // already due, so delayed main-thread work would never reach the label.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(activity, R.id.first_label).equals("درخواست مرجوعی");
        });
        assertEquals("return_req_byuser", status("1"));
    }

    /** C6: cancelling a working order (cancel_order) after the confirmation. */
    @Test
    public void workingOrderCanBeCancelled() throws Exception {
        // Order "2" is the one still being worked on; its subtitle_text opens the cancel
        // confirmation.
        OrderActivity activity = openOrder("2", "0");
        click(activity.findViewById(R.id.subtitle_text));
        // In this dialog cancel_btn_text is the button that goes on with cancelling, as the
        // following server check shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn_text));
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(activity, R.id.first_label).equals("لغو شده توسط شما");
        });
        assertEquals("canceled_byuser", status("2"));
    }

    /** C6: a new order opened with auto_redirect checks its cart (update_order_cart) and opens the gateway with the amount. */
    @Test
    public void waitingOrderOpensTheGateway() throws Exception {
        // Builds a fresh order with one mug (product 6) through the API. submit_order's
        // Bs5Response data is the new order's id.
        call("Order", "add_item_to_cart", "user_id", token, "product_id", "6", "variable_id", "0");
        String orderId = ir.almelix.mpapp.models.Bs5Response.fromJson(
                call("Order", "submit_order", "user_id", token, "shipping_method", "post", "order_note", "")).getData();

        // auto_redirect "1" makes the page go on to payment by itself, with no tap.
        OrderActivity activity = openOrder(orderId, "1");
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("ir.almelix.mpapp.activities.GatewayActivity", gateway.getComponent().getClassName());
        assertEquals("order", gateway.getStringExtra("purchase_type"));
        assertEquals(orderId, gateway.getStringExtra("type_id"));
        // The amount travels as a string extra: one mug gives "100000".
        assertEquals("100000", gateway.getStringExtra("order_price"));
    }

    /** C6: a cart cut to the stock left is shown again, and the gateway gets its payable amount (reduced prices). */
    @Test
    public void changedOrderPaysThePayableAmount() throws Exception {
        // Two mugs go into one order, then one mug into another. A pending wallet purchase for the
        // second order holds its mug, so the first order's cart gets cut.
        call("Order", "add_item_to_cart", "user_id", token, "product_id", "6", "variable_id", "0");
        call("Order", "add_item_to_cart", "user_id", token, "product_id", "6", "variable_id", "0");
        String twoMugs = ir.almelix.mpapp.models.Bs5Response.fromJson(
                call("Order", "submit_order", "user_id", token, "shipping_method", "post", "order_note", "")).getData();
        call("Order", "add_item_to_cart", "user_id", token, "product_id", "6", "variable_id", "0");
        String oneMug = ir.almelix.mpapp.models.Bs5Response.fromJson(
                call("Order", "submit_order", "user_id", token, "shipping_method", "post", "order_note", "")).getData();
        call("Purchase", "create_pending_purchase_wallet", "user_id", token, "purchase_type", "order", "type_id", oneMug);

        OrderActivity activity = openOrder(twoMugs, "1");
        // Polls for a showing dialog, which here is the one presenting the cut cart before
        // payment.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Formatted through the same AppUtils.formatPrice and appConfig as the app, so only the
        // amount decides the match.
        assertEquals(ir.almelix.mpapp.libraries.AppUtils.formatPrice(activity.appConfig, 100000), dialogText(R.id.final_amount_price));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The two-mug order pays 100000, the same as the one-mug order in
        // waitingOrderOpensTheGateway, so the gateway got the cut cart's amount.
        assertEquals("100000", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("order_price"));
    }

    /** C7: the purchase history (Purchase/get_all_purchases). */
    @Test
    public void purchaseHistoryListsThePurchases() {
        PurchaseHistoryActivity activity = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getAdapter() != null);
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // findViewById gives the first view with this id, which is the first row's title.
        assertEquals("سفارش #2", text(activity, R.id.title));
        // Only the end of the tracking code is checked.
        assertTrue(text(activity, R.id.tracking_code).endsWith("D4E5F6"));
    }
}
