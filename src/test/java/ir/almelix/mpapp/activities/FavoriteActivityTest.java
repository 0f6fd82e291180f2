/*
 * Robolectric tests of FavoriteActivity, opened through IntentLauncher, each against a fresh stub
 * server. With a logged-in user, the favourites the server holds are listed, and a tap starts
 * PostActivity for that post. Without a login, a dialog is shown instead, and its confirm starts
 * AccountActivity.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.dialogText;
import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.BrowseSession.logIn;
import static ir.almelix.mpapp.activities.BrowseSession.row;
import static ir.almelix.mpapp.activities.BrowseSession.rows;
import static ir.almelix.mpapp.activities.BrowseSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class FavoriteActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** P3: the user's favourite posts (Post/get_favs_list) are listed; a tap opens the post. */
    @Test
    public void favouritePostsAreListedAndOpen() throws Exception {
        String token = logIn(server);
        saveConfig();
        // Two favourites are added through the server: one of post type post and one of type
        // product.
        AccountScreens.post(server, "Post", "add_post_to_fav", "user_id", token, "post_type", "post", "post_id", "4");
        AccountScreens.post(server, "Post", "add_post_to_fav", "user_id", token, "post_type", "product", "post_id", "5");
        FavoriteActivity activity = BrowseSession.openByIntent(FavoriteActivity.class, "107", "");

        // Opened with empty data, the screen lists a single row, post 4, whose title and id are
        // checked below.
        TestServer.waitFor(() -> rows(activity.views.recyclerview) == 1);
        TextView title = row(activity, activity.views.recyclerview, 0).findViewById(R.id.title);
        assertEquals("گالری و پادکست", title.getText().toString());
        tap(row(activity, activity.views.recyclerview, 0).findViewById(R.id.card));
        // The tap's intent is read from the shadow rather than run, so its target class and
        // post_id extra can be checked.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("ir.almelix.mpapp.activities.PostActivity", opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("post_id"));
    }

    /** Logged out: a login prompt instead of a request; its confirm opens the account screen. */
    @Test
    public void loggedOutUserIsAskedToLogIn() {
        // There is no logIn here, so the session has no user token.
        AppText text = saveConfig().getAppText();
        FavoriteActivity activity = BrowseSession.openByIntent(FavoriteActivity.class, "107", "products");

        TestServer.waitFor(() -> shownDialog() != null);
        // dialogText is the title, a newline and then the text, so endsWith checks only the text
        // part.
        assertTrue(dialogText().endsWith(text.getYouNeedLoginToAccessThis()));
        // Confirming starts AccountActivity, which is read from the shadow's next started intent.
        tap(shownDialog().findViewById(R.id.ok_btn_text));
        assertEquals("ir.almelix.mpapp.activities.AccountActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
