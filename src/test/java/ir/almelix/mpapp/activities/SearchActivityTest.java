/*
 * Robolectric tests of the search screen against a stub server that is started before each test
 * and stopped after it. Each test saves an app config, then opens SearchActivity by intent through
 * BrowseSession, passing "106" and a category id. It waits until the activity has set
 * nativeStringParser, and only then types and taps. Search results arrive asynchronously, so the
 * tests poll the recycler view's row count instead of reading it right after a tap.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.snackbarText;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.AccountScreens.type;
import static ir.almelix.mpapp.activities.BrowseSession.row;
import static ir.almelix.mpapp.activities.BrowseSession.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.models.AppText;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
     * Waiting for nativeStringParser to be non-null means every helper call made after open()
     * reaches a screen that has finished this part of its start-up.
     */
    private static SearchActivity open(String catId) {
        SearchActivity activity = BrowseSession.openByIntent(SearchActivity.class, "106", catId);
        TestServer.waitFor(() -> activity.nativeStringParser != null);
        return activity;
    }

    /** P7: a title search in a category lists its posts; switching to contents searches the texts; a tap opens the post. */
    @Test
    public void titleAndContentSearchInACategory() {
        saveConfig();
        SearchActivity activity = open("2");
        type(activity.binding.searchEt, "ویژه");
        tap(activity.binding.go);
        // Polls until exactly one row is bound, so this relies on the stub server's seed data
        // having one title match in category "2".
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 1);
        // The first row's title view is compared with the seed post's exact title.
        TextView title = row(activity, activity.binding.recyclerview, 0).findViewById(R.id.title);
        assertEquals("درس ویژه با صوت", title.getText().toString());

        // The same field is overwritten and the contents button is tapped instead of go. The wait
        // also requires dataService to be set before the card of the single result is tapped.
        type(activity.binding.searchEt, "اشتراک ماهانه");
        tap(activity.binding.searchInContents);
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 1 && activity.dataService != null);
        tap(row(activity, activity.binding.recyclerview, 0).findViewById(R.id.card));
        // The card tap starts PostActivity, and the started intent carries the post id "3" as its
        // "post_id" extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("ir.almelix.mpapp.activities.PostActivity", opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("post_id"));
    }

    /** A search shorter than three letters is refused without a request. */
    @Test
    public void tooShortSearchIsRefused() {
        AppText text = saveConfig().getAppText();
        SearchActivity activity = open("0");
        // "ab" has two letters, one below the three-letter minimum.
        type(activity.binding.searchEt, "ab");
        tap(activity.binding.go);
        // The refusal is shown as a snackbar with the configured app text. A hidden loading view
        // and a still-null adapter show that nothing was requested or bound.
        assertEquals(text.getEnterAtLeast3Chars(), snackbarText(activity));
        assertEquals(View.GONE, activity.binding.loading.getVisibility());
        assertNull(activity.binding.recyclerview.getAdapter());
    }
}
