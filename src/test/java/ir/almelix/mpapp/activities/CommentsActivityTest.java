/*
 * Robolectric tests of CommentsActivity, opened through IntentLauncher for a post id, each against
 * a fresh stub server. Each test logs in before saveConfig, since saveConfig fetches the config
 * with the session's token. It then drives the compose dialog through send and checks the list
 * rows or the dialog's snackbar. The captcha answer is computed from the activity's firstNumber
 * and secondNumber, so a test can answer right or, by adding one, wrong.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.AccountScreens.type;
import static ir.almelix.mpapp.activities.BrowseSession.logIn;
import static ir.almelix.mpapp.activities.BrowseSession.row;
import static ir.almelix.mpapp.activities.BrowseSession.rows;
import static ir.almelix.mpapp.activities.BrowseSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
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
public class CommentsActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CommentsActivity open(String postId) {
        return BrowseSession.openByIntent(CommentsActivity.class, "119", postId);
    }

    /** Fills the compose dialog (the captcha answered right unless told) and sends it. */
    private static void send(CommentsActivity activity, Dialog dialog, String comment, int captcha) {
        // The fields are filled directly, and the submit goes through tap so the buttons' debounce
        // time has passed first.
        type(dialog.findViewById(R.id.comment_et), comment);
        type(dialog.findViewById(R.id.captcha_et), String.valueOf(captcha));
        tap(dialog.findViewById(R.id.submit_card));
    }

    /** P5: a post without comments opens the compose dialog; the comment sent is listed. */
    @Test
    public void firstCommentIsSentWithTheCaptchaAndListed() throws Exception {
        logIn(server);
        saveConfig();
        CommentsActivity activity = open("1");
        // With no comments on post 1, the screen opens the compose dialog by itself.
        TestServer.waitFor(() -> shownDialog() != null);
        Dialog dialog = shownDialog();
        // The name field carries the show name that logIn saved.
        assertEquals("Demo", ((TextView) dialog.findViewById(R.id.name_et)).getText().toString());
        send(activity, dialog, "Nice first post", activity.firstNumber * activity.secondNumber);

        // The sent comment comes back as the only row, and the dialog is closed by then.
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 1);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.binding.nothingFoundView.getVisibility());
        View first = row(activity, activity.binding.recyclerview, 0);
        assertEquals("Nice first post", ((TextView) first.findViewById(R.id.comment_text)).getText().toString());
        assertEquals("Demo", ((TextView) first.findViewById(R.id.arthur)).getText().toString());
    }

    /** P5: "reply" on a comment sends a reply to it, listed right after it. */
    @Test
    public void replyIsListedUnderItsComment() throws Exception {
        String token = logIn(server);
        AppText text = saveConfig().getAppText();
        // Two comments are written through the server directly, before the screen opens, so both
        // are listed on its first load. Row 0 is Sara's, as the reply header shows.
        AccountScreens.post(server, "Comment", "write", "user_id", token, "id", token, "post_id", "4",
                "show_name", "Sara", "reply_of_comment_id", "0", "comment", "Where is the audio?");
        AccountScreens.post(server, "Comment", "write", "user_id", token, "id", token, "post_id", "4",
                "show_name", "Ali", "reply_of_comment_id", "0", "comment", "Thanks");
        CommentsActivity activity = open("4");
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 2);

        tap(row(activity, activity.binding.recyclerview, 0).findViewById(R.id.reply));
        Dialog dialog = shownDialog();
        // The header is the reply prefix text, a space, and the name of the comment replied to.
        assertEquals(text.getSendNewCommentInReply() + " Sara",
                ((TextView) dialog.findViewById(R.id.header_tv)).getText().toString());
        send(activity, dialog, "At the end of the post", activity.firstNumber * activity.secondNumber);

        // The reply is listed at position 1, right under Sara's comment, and has no reply button
        // of its own.
        TestServer.waitFor(() -> rows(activity.binding.recyclerview) == 3);
        View reply = row(activity, activity.binding.recyclerview, 1);
        assertEquals("At the end of the post", ((TextView) reply.findViewById(R.id.comment_text)).getText().toString());
        assertEquals(text.getInReply() + " Sara", ((TextView) reply.findViewById(R.id.reply_of)).getText().toString());
        assertEquals(View.GONE, reply.findViewById(R.id.reply).getVisibility());
    }

    /** An empty comment or a wrong captcha is refused in the dialog; nothing is sent. */
    @Test
    public void emptyCommentAndWrongCaptchaAreRefused() throws Exception {
        logIn(server);
        AppText text = saveConfig().getAppText();
        CommentsActivity activity = open("1");
        TestServer.waitFor(() -> shownDialog() != null);
        Dialog dialog = shownDialog();

        // First an empty comment with the right captcha, then a filled comment with the captcha
        // one too high. Each gets its own snackbar in the dialog's window.
        send(activity, dialog, "", activity.firstNumber * activity.secondNumber);
        assertEquals(text.getFieldsCantBeEmpty(), BrowseSession.snackbarText(dialog));
        send(activity, dialog, "Hello", activity.firstNumber * activity.secondNumber + 1);
        assertEquals(text.getWrongCaptcha(), BrowseSession.snackbarText(dialog));

        assertNotNull(shownDialog());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submit_card).getVisibility());
        // Asks the server for post 1's comments. The first 13 characters are exactly the expected
        // code prefix, which is the check that nothing was stored.
        assertEquals("{\"code\":26404", AccountScreens.post(server, "Comment", "get", "post_id", "1").substring(0, 13));
    }
}
