/*
 * Runs the list screen that picks its content from a type code and a value passed in its intent,
 * against a stub server started and stopped around each test. AccountScreens saves the config the
 * app would have at start and supplies tap and dialog helpers. BrowseSession builds or opens the
 * screen from the intent, counts and binds RecyclerView rows, and returns the dialog on show.
 * Expected labels come from the saved config's AppText rather than fixed strings, so the checks
 * follow whatever text the config holds.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.dialogText;
import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.BrowseSession.row;
import static ir.almelix.mpapp.activities.BrowseSession.rows;
import static ir.almelix.mpapp.activities.BrowseSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.models.AppText;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostListByTypeActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** P8: amazing discounts list both discounted products; the time-limited one counts down; a tap opens the product. */
    @Test
    public void amazingDiscountsWithCountdown() {
        // saveConfig returns the saved config; its AppText gives the expected action bar title.
        AppText text = saveConfig().getAppText();
        // The controller is kept, not just the activity, so the test can later take the screen
        // through pause, stop and destroy.
        ActivityController<PostListByTypeActivity> screen = BrowseSession.controllerByIntent(PostListByTypeActivity.class, "108", "amazing_discount");
        PostListByTypeActivity activity = screen.setup().get();
        assertEquals(text.getAllAmazingDiscounts(), activity.binding.actionbarTitle.getText().toString());
        // Both discounted products must be bound before rows are read.
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 2);

        // The first row has a time limit, so its timer shows; the second has none and shows only
        // the discount label.
        View timed = row(activity, activity.binding.recyclerview, 0);
        assertEquals("ماگ سرامیکی", ((TextView) timed.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, timed.findViewById(R.id.amazing_discount_timer_root).getVisibility());
        View untimed = row(activity, activity.binding.recyclerview, 1);
        assertEquals(View.GONE, untimed.findViewById(R.id.amazing_discount_timer_root).getVisibility());
        assertEquals(View.VISIBLE, untimed.findViewById(R.id.amazing_discount_label).getVisibility());

        // Tapping the untimed row's card opens the product screen for post 5.
        tap(untimed.findViewById(R.id.card));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("ir.almelix.mpapp.activities.PhysicalProductActivity", opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("post_id"));

        // Closed, the screen's countdown stops.
        TextView time = timed.findViewById(R.id.amazing_discount_time);
        // After destroy, the shown time is captured and three seconds of main looper time pass.
        // Equal text shows that the screen's countdown no longer updates the row.
        screen.pause().stop().destroy();
        String shown = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    /** P8: the posts of a subscription, titled with its name. */
    @Test
    public void postsOfASubscription() {
        AppText text = saveConfig().getAppText();
        PostListByTypeActivity activity = BrowseSession.openByIntent(PostListByTypeActivity.class, "109", "1");
        // The title is the AppText prefix followed by the subscription's name.
        assertEquals(text.getAllPostsAttachedTo() + "اشتراک ماهانه", activity.binding.actionbarTitle.getText().toString());
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 1);
        assertEquals("درس ویژه با صوت",
                ((TextView) row(activity, activity.binding.recyclerview, 0).findViewById(R.id.title)).getText().toString());
    }

    /** A purchased list needs a logged-in user: a login prompt, and no request. */
    @Test
    public void purchasedListAsksGuestsToLogIn() {
        AppText text = saveConfig().getAppText();
        // No login is saved, so the purchased list shows the login prompt instead of sending a
        // request.
        PostListByTypeActivity activity = BrowseSession.openByIntent(PostListByTypeActivity.class, "108", "list_purchased_single_post");
        TestServer.waitFor(() -> shownDialog() != null);
        assertTrue(dialogText().endsWith(text.getYouNeedLoginToAccessThis()));
        // Cancelling the prompt finishes the screen.
        tap(shownDialog().findViewById(R.id.cancel_btn_text));
        assertTrue(activity.isFinishing());
    }
}
