/*
 * Robolectric tests of CategoriesActivity, each against a fresh stub server. A category page lists
 * its subcategory, and tapping it stacks a page for that subcategory with its posts. Back and a
 * recreate are checked through the fragment back stack, the title and the breadcrumb. top reads
 * the page added last, and the waits poll until the server's answer is bound.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.BrowseSession.row;
import static ir.almelix.mpapp.activities.BrowseSession.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.cart.ui.CategoriesFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The last fragment the manager holds is taken as the page on top. With no fragments the index
     * is -1 and get throws.
     */
    private static CategoriesFragment top(CategoriesActivity activity) {
        return (CategoriesFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
    }

    /** P6: a category lists its subcategories; a subcategory lists its posts; the breadcrumb follows, back returns. */
    @Test
    public void subcategoryListsItsPostsAndBackReturns() {
        // The config is saved before the screen is built, because IntentLauncher and the screen
        // read it from the session.
        saveConfig();
        CategoriesActivity activity = BrowseSession.openByIntent(CategoriesActivity.class, "100", "1");

        // The first page, category 1, lists exactly one row: its subcategory.
        TestServer.waitFor(() -> rows(top(activity).binding.recyclerView) == 1);
        assertEquals("مقالات", activity.binding.actionbarTitle.getText().toString());
        TextView sub = row(activity, top(activity).binding.recyclerView, 0).findViewById(R.id.title);
        assertEquals("آموزش", sub.getText().toString());
        tap(row(activity, top(activity).binding.recyclerView, 0).findViewById(R.id.card));

        // Both conditions are waited for, because the page for category 2 can be on top before its
        // three posts arrive, and a rows check alone could match the wrong page.
        TestServer.waitFor(() -> top(activity).categoryId == 2 && rows(top(activity).binding.recyclerView) == 3);
        assertEquals("آموزش", activity.binding.actionbarTitle.getText().toString());
        // There is one breadcrumb entry per stacked page: category 1 and category 2.
        assertEquals(2, activity.binding.breadcrumb.getChildCount());
        TextView post = row(activity, top(activity).binding.recyclerView, 0).findViewById(R.id.title);
        assertEquals("مطلب رمزدار", post.getText().toString());

        activity.onBackPressed();
        // Back pops the subcategory page, leaving one back stack entry and one breadcrumb entry.
        TestServer.waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("مقالات", activity.binding.actionbarTitle.getText().toString());
        assertEquals(1, activity.binding.breadcrumb.getChildCount());
    }
    /** P6: the screen made again with its saved state (a rotation) keeps its pages and their categories. */
    @Test
    public void remadeScreenKeepsItsPages() {
        saveConfig();
        // Built from an explicit intent with cat_id "1" rather than through IntentLauncher, so the
        // controller is kept for recreate.
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class).putExtra("cat_id", "1")).setup();
        CategoriesActivity activity = controller.get();
        TestServer.waitFor(() -> rows(top(activity).binding.recyclerView) == 1);
        tap(row(activity, top(activity).binding.recyclerView, 0).findViewById(R.id.card));
        TestServer.waitFor(() -> top(activity).categoryId == 2);

        CategoriesActivity remade = controller.recreate().get();
        // Pending transactions are run so the restored pages are attached before the back stack is
        // counted.
        remade.getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, remade.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(2, top(remade).categoryId);
    }
}
