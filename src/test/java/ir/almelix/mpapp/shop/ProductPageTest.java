/*
 * Robolectric tests of the physical product page against the stub server: its price, adding to the
 * cart, a variant that is out of stock, the like button and the specifications table. Each test
 * opens the page for a post id and waits until the loaded title is shown. It then taps views and
 * checks the screen. Where the action reaches the server, it also checks the server's reply
 * through ShopTestSupport.call.
 */
package ir.almelix.mpapp.shop;

import static ir.almelix.mpapp.shop.ShopTestSupport.call;
import static ir.almelix.mpapp.shop.ShopTestSupport.click;
import static ir.almelix.mpapp.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.activities.PhysicalProductActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    private StubServer server;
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

    private PhysicalProductActivity open(String postId, String title) {
        PhysicalProductActivity activity = Robolectric.buildActivity(PhysicalProductActivity.class,
                new Intent().putExtra("post_id", postId)).setup().get();
        // The title showing the expected name is the sign the post has loaded; with another post
        // id this wait never ends.
        TestServer.waitFor(() -> text(activity, R.id.title).equals(title));
        return activity;
    }

    private static String digits(String text) {
        // Keeps only ASCII 0-9 after normalizeDigits, so separators and currency words drop out:
        // "70,000" compares as "70000".
        return AppUtils.normalizeDigits(text).replaceAll("[^0-9]", "");
    }

    /** C1: the product's price; add to cart (Order/add_item_to_cart) puts it in the cart and counts it on the cart icon. */
    @Test
    public void addToCartPutsTheProductInTheCart() throws Exception {
        PhysicalProductActivity activity = open("6", "ماگ سرامیکی");
        assertEquals("70000", digits(text(activity, R.id.price)));

        click(activity.findViewById(R.id.buy_btn_card));
        // The cart bubble's count shows the add went through before the server is asked.
        TestServer.waitFor(() -> digits(text(activity, R.id.actionbar_cart_bubble)).equals("1"));
        // The raw get_cart reply is searched for the mug's variant id 21 instead of being parsed.
        assertTrue(call("Order", "get_cart", "user_id", token).contains("\"variableId\":21"));
    }

    /** Picking a colour and size whose variant is out of stock shows "out of stock" and turns the buy button off. */
    @Test
    public void anOutOfStockVariantCannotBeBought() {
        PhysicalProductActivity activity = open("5", "تی‌شرت نخی");
        // The default variant is in stock, so the button starts enabled; this makes the later
        // disabled state come from the tap.
        assertTrue(activity.findViewById(R.id.buy_btn_card).isEnabled());

        click(variableItem(activity, "2")); // blue, with the default size M: variant 13, none in stock
        assertEquals(View.VISIBLE, activity.findViewById(R.id.out_of_stock).getVisibility());
        assertFalse(activity.findViewById(R.id.buy_btn_card).isEnabled());
    }

    /** C1: the like button adds the product to the favourites (add_post_to_fav, post_type product); the specs open as a table. */
    @Test
    public void likeAndSpecifications() throws Exception {
        PhysicalProductActivity activity = open("6", "ماگ سرامیکی");
        click(activity.findViewById(R.id.actionbar_like));
        // Waits on the activity's own post model, which the like reply updates, and then asks the
        // server's favourites list.
        TestServer.waitFor(() -> activity.post.getIsUserFav() == 1);
        assertTrue(call("Post", "get_favs_list", "user_id", token, "post_type", "product", "order_by", "").contains("ماگ سرامیکی"));

        click(activity.findViewById(R.id.specs_table_root));
        ViewGroup table = ShadowDialog.getLatestDialog().findViewById(R.id.table_root);
        // The mug has a single specification row; its key cell is read through R.id.key.
        assertEquals(1, table.getChildCount());
        assertEquals("حجم", ((TextView) table.getChildAt(0).findViewById(R.id.key)).getText().toString());
    }

    /** The variant item (pp_variable_item) whose id is variableId. */
    private static View variableItem(PhysicalProductActivity activity, String variableId) {
        // Walks every variant row, then every item in its variable_items_box, matching on the
        // item's variable_item_id text.
        ViewGroup rows = activity.findViewById(R.id.variables_root);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup items = rows.getChildAt(r).findViewById(R.id.variable_items_box);
            for (int i = 0; i < items.getChildCount(); i++) {
                View item = items.getChildAt(i);
                if (((TextView) item.findViewById(R.id.variable_item_id)).getText().toString().equals(variableId)) {
                    // Returns the item's root, the view that takes the tap, not the id text.
                    return item.findViewById(R.id.variable_item_root);
                }
            }
        }
        // An AssertionError fails the test with the missing id named, rather than a
        // NullPointerException at the click.
        throw new AssertionError("no variant item " + variableId);
    }
}
