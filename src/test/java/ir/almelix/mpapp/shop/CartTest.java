/*
 * Drives the cart and checkout screens of CartActivity against the stub server, with one item
 * already in the cart after setUp. openCart waits until the total reads 70000. Tests then click
 * through rows, checkout steps and dialogs, wait on the screen's text, and check the server's
 * state with direct calls through ShopTestSupport.call. Checkout steps live in fragments whose
 * views share ids, so later steps are reached through inFragment rather than by a search over the
 * whole activity.
 */
package ir.almelix.mpapp.shop;

import static ir.almelix.mpapp.shop.ShopTestSupport.call;
import static ir.almelix.mpapp.shop.ShopTestSupport.click;
import static ir.almelix.mpapp.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Logs in and puts product 6 with variable 0 in this user's cart before any screen opens,
        // so every test starts from a total of 70000.
        token = ShopTestSupport.login();
        call("Order", "add_item_to_cart", "user_id", token, "product_id", "6", "variable_id", "0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A view of the checkout step added under tag (the steps' views share their ids). */
    private static View inFragment(CartActivity activity, String tag, int id) {
        // Runs fragment transactions left pending by the last click, so the step just added can be
        // found by its tag; requireView throws if that step has no view yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    private static String digits(String text) {
        // Keeps only ASCII digits after AppUtils.normalizeDigits, so any separators or other text
        // drop out and totals compare as plain numbers, e.g. "70,000" becomes "70000".
        return AppUtils.normalizeDigits(text).replaceAll("[^0-9]", "");
    }

    private CartActivity openCart() {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        // 70000 is the one seeded item, and reading it also shows the cart reply has been drawn.
        TestServer.waitFor(() -> digits(text(activity, R.id.total_price)).equals("70000"));
        return activity;
    }

    /** C2: the cart's rows and total (Order/get_cart); "+" raises the quantity (update_cart_item_quantity) up to the stock. */
    @Test
    public void quantityChangesUpdateTheTotalUpToTheStock() throws Exception {
        CartActivity activity = openCart();
        ViewGroup rows = activity.findViewById(R.id.cart_items_root);
        assertEquals(1, rows.getChildCount());

        click(rows.getChildAt(0).findViewById(R.id.increase_quantity));
        // The total doubling from 70000 to 140000 means the quantity went from 1 to 2, which the
        // server's cart must also hold.
        TestServer.waitFor(() -> digits(text(activity, R.id.total_price)).equals("140000"));
        assertTrue(call("Order", "get_cart", "user_id", token).contains("\"quantity\":2"));

        // The mug has 2 in stock: a third is refused on the device and nothing is sent.
        click(rows.getChildAt(0).findViewById(R.id.increase_quantity));
        assertEquals("140000", digits(text(activity, R.id.total_price)));
        assertTrue(call("Order", "get_cart", "user_id", token).contains("\"quantity\":2"));
    }

    /** C2: two rows changed before the first reply comes each end with their spinner gone and their new quantity shown. */
    @Test
    public void twoRowsChangedAtOnceBothFinish() throws Exception {
        // Adds a second row; 270000 minus the 70000 of the first leaves 200000 for this one.
        call("Order", "add_item_to_cart", "user_id", token, "product_id", "5", "variable_id", "11");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestServer.waitFor(() -> digits(text(activity, R.id.total_price)).equals("270000"));
        ViewGroup rows = activity.findViewById(R.id.cart_items_root);

        // One idle clears the click debounce window. The two clicks below then use performClick
        // directly, so both are sent before either reply is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.getChildAt(0).findViewById(R.id.increase_quantity).performClick();
        rows.getChildAt(1).findViewById(R.id.increase_quantity).performClick();
        TestServer.waitFor(() -> rows.getChildAt(0).findViewById(R.id.loading_quantity).getVisibility() == View.GONE
                && rows.getChildAt(1).findViewById(R.id.loading_quantity).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.quantity_text).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.quantity_text).getVisibility());
        // Splitting on the text gives one more piece than the number of matches, so minus one
        // counts the rows at quantity 2, and both must be.
        assertEquals(2, call("Order", "get_cart", "user_id", token).split("\"quantity\":2").length - 1);
    }

    /**
     * C3 and C4: the shipping step shows the profile's address and the methods for the store's own
     * city (the courier, not the other-cities one); confirming creates the order with the chosen
     * method and the note, and its page opens to pay it.
     */
    @Test
    public void checkoutCreatesTheOrderAndOpensIt() throws Exception {
        CartActivity activity = openCart();
        // Before the shipping step exists, a plain search finds the cart's own next button.
        click(activity.findViewById(R.id.goto_next_card));
        TestServer.waitFor(() -> text(activity, R.id.address_data).equals("خیابان آزادی، پلاک ۱"));
        ViewGroup methods = activity.findViewById(R.id.shipping_methods_root);
        assertEquals(2, methods.getChildCount());
        assertEquals("پیک (پرداخت در محل)", ((TextView) methods.getChildAt(1).findViewById(R.id.shipping_title)).getText().toString());

        click(inFragment(activity, "CartShippingFragment", R.id.goto_next_card));
        // 70000 for the item plus 30000 for the courier, which the created order also records as
        // its shippingMethodCost.
        assertEquals("100000", digits(text(activity, R.id.total_payment_price2)));
        ((EditText) activity.findViewById(R.id.order_note_et)).setText("زنگ بزنید");
        click(inFragment(activity, "CartVerifyFragment", R.id.goto_next_card));

        // The cart finishes once the order is created; only then is its started OrderActivity
        // intent read.
        TestServer.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("auto_redirect"));
        // The order id from the intent is used to fetch the order straight from the server.
        String order = call("Order", "get", "user_id", token, "id", next.getStringExtra("order_id"));
        assertTrue(order.contains("\"status\":\"waiting\"") && order.contains("\"orderNote\":\"زنگ بزنید\""));
        assertTrue(order.contains("\"shippingMethodCost\":\"30000\""));
    }

    /**
     * C3: a new address from the shipping dialog (province and city spinners) is saved to the
     * profile (user_info_update) and, being outside the store's city, brings the other-cities
     * method instead of the courier.
     */
    @Test
    public void aNewAddressChangesTheShippingMethods() throws Exception {
        CartActivity activity = openCart();
        click(activity.findViewById(R.id.goto_next_card));
        TestServer.waitFor(() -> text(activity, R.id.address_data).equals("خیابان آزادی، پلاک ۱"));

        click(activity.findViewById(R.id.address_changes_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both spinners are set through their list dialogs with pick().
        pick(dialog.findViewById(R.id.spinner_province), "اصفهان");
        pick(dialog.findViewById(R.id.spinner_city), "کاشان");
        ((EditText) dialog.findViewById(R.id.edit_text_address)).setText("خیابان امیرکبیر، پلاک ۲");
        click(dialog.findViewById(R.id.save_card));

        // The shipping step showing the new address marks the save and the refresh of the step as
        // done.
        TestServer.waitFor(() -> text(activity, R.id.address_data).equals("خیابان امیرکبیر، پلاک ۲"));
        assertEquals("کاشان", text(activity, R.id.city_data));
        ViewGroup methods = activity.findViewById(R.id.shipping_methods_root);
        assertEquals(2, methods.getChildCount());
        assertEquals("تیپاکس", ((TextView) methods.getChildAt(1).findViewById(R.id.shipping_title)).getText().toString());
        // The province is read back from the server's profile, so the change must have reached the
        // server and not just the screen.
        assertTrue(call("AppConfig", "get", "user_id", token).contains("\"province\":\"اصفهان\""));
    }

    /** Opens the spinner's list and taps the row showing text. */
    private static void pick(View spinner, String text) {
        click(spinner);
        // The spinner's list opens in its own dialog, the latest one after the click.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // A RecyclerView creates row views only during layout, so it is measured and laid out at
        // 1080 by 1920 here; only rows that fit in that height are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows without a title TextView are skipped; the first row whose title equals text is
            // tapped and the search ends.
            if (row.findViewById(R.id.title) instanceof TextView
                    && ((TextView) row.findViewById(R.id.title)).getText().toString().equals(text)) {
                click(row.findViewById(R.id.title));
                return;
            }
        }
        // No laid-out row showing that text fails the test.
        throw new AssertionError("no row " + text);
    }
}
