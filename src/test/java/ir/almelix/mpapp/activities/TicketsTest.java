/*
 * Drives the ticket screens under Robolectric against a stub server started for each test. Helpers
 * log in and open tickets through direct server calls. TicketsActivity or TicketShowActivity is
 * then built, and the test waits on its views until the server's reply has been drawn. Dialogs are
 * reached through ShadowDialog.getLatestDialog after a click, filled with type() and submitted
 * with click(), which first advances the main looper past the click debounce. Each test checks
 * what the list or ticket screen shows, the dialog's error text, or the activity result.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import adapters.TicketAdapter;
import eferdowsi.app.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import stub.server.StubServer;

/** Jobs T1-T5: the tickets list, a new ticket from "+", a ticket with its replies, replying and closing. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets its own server from TestServer.start, stopped again in tearDown.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks after the debounce window of the app's click listeners. */
    static void click(View view) {
        // Advancing the paused main looper by 500 ms moves the clock past the listeners' debounce
        // window and runs any tasks already posted, so clicks made one after another through this
        // helper are each taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
    }

    /**
     * A wrong id gives null and then a NullPointerException; a view that is not an EditText gives
     * a ClassCastException.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private TicketsActivity openList() {
        // setup() runs create, start and resume, and waitFor then blocks until the loading view is
        // GONE, which the tests take as the list reply having been handled.
        TicketsActivity a = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        TestServer.waitFor(() -> a.binding.loading.getVisibility() == View.GONE);
        return a;
    }

    /** Opens a ticket for the logged-in user on the server, as another screen would have, and gives its id. */
    private String openTicket(String token, String subject) {
        OnlineDAO dao = SupportLogin.dao(context);
        // Calls Ticket/open_ticket with the token as user_id and priority 2, carrying the first
        // message that tappingATicketOpensItWithItsReplies later looks for in the replies.
        String body = SupportLogin.call(dao, "Ticket", "open_ticket", "user_id", token, "subject", subject, "reply", "first message", "priority", "2");
        // The reply's data field holds the new ticket's id as a string; a reply without it fails
        // here with a NullPointerException.
        return new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("data").getAsString();
    }

    private TicketShowActivity openTicketScreen(String id) {
        // The subject extra is always the one these tests open, whatever id is passed.
        Intent intent = new Intent(context, TicketShowActivity.class).putExtra("ticket_id", id).putExtra("ticket_subject", "Login problem");
        TicketShowActivity a = Robolectric.buildActivity(TicketShowActivity.class, intent).setup().get();
        // Ready once the replies adapter is set and the status value is shown, so callers can read
        // both at once.
        TestServer.waitFor(() -> a.binding.recyclerview.getAdapter() != null && a.binding.statusValue.isShown());
        return a;
    }

    @Test
    public void listShowsTheUsersTickets() {
        String token = SupportLogin.start(context, true);
        openTicket(token, "Login problem");
        TicketsActivity a = openList();
        TicketAdapter adapter = (TicketAdapter) a.binding.recyclerview.getAdapter();
        // Exactly the one ticket opened above must be listed.
        assertEquals(1, adapter.getItemCount());
        assertEquals("Login problem", adapter.tickets.get(0).getSubject());
    }

    @Test
    public void plusOpensTheNewTicketDialogAndTheTicketJoinsTheList() {
        SupportLogin.start(context, true);
        TicketsActivity a = openList();
        // No ticket yet: the server's 26404 gives the empty state with the "+" hint.
        assertTrue(SupportLogin.shows(a.binding.nothingFoundView, a.appText.getWithPlusButtonCreateFirstTicket()));
        click(a.binding.writeNew);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.subject_et, "Payment failed");
        type(dialog, R.id.reply_et, "The bank page did not open");
        // The captcha answer entered is the product of the activity's loadingCount and errorCount
        // fields; newTicketNeedsTheRightCaptcha adds 1 to get a wrong one.
        type(dialog, R.id.captcha_et, String.valueOf(a.loadingCount * a.errorCount));
        click(dialog.findViewById(R.id.submit_card));
        // The dialog closing and the list adapter being set together mark the submit's reply as
        // handled.
        TestServer.waitFor(() -> !dialog.isShowing() && a.binding.recyclerview.getAdapter() != null);
        TicketAdapter adapter = (TicketAdapter) a.binding.recyclerview.getAdapter();
        assertEquals("Payment failed", adapter.tickets.get(0).getSubject());
        // No priority is picked in the dialog here, so 2 is the priority the new ticket is
        // expected to get without one.
        assertEquals(2, adapter.tickets.get(0).getPriority());
    }

    @Test
    public void newTicketNeedsEveryField() {
        SupportLogin.start(context, true);
        TicketsActivity a = openList();
        click(a.binding.writeNew);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The subject is left empty while the reply and captcha are right, so only the empty-field
        // check can refuse the submit.
        type(dialog, R.id.reply_et, "No subject given");
        type(dialog, R.id.captcha_et, String.valueOf(a.loadingCount * a.errorCount));
        click(dialog.findViewById(R.id.submit_card));
        assertTrue(SupportLogin.shows(dialog, a.appText.getFieldsCantBeEmpty()));
        // The dialog stays open after the refusal.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void newTicketNeedsTheRightCaptcha() {
        SupportLogin.start(context, true);
        TicketsActivity a = openList();
        click(a.binding.writeNew);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.subject_et, "Payment failed");
        type(dialog, R.id.reply_et, "The bank page did not open");
        // One more than the right answer, with subject and reply filled, so only the captcha check
        // can refuse it.
        type(dialog, R.id.captcha_et, String.valueOf(a.loadingCount * a.errorCount + 1));
        click(dialog.findViewById(R.id.submit_card));
        assertTrue(SupportLogin.shows(dialog, a.appText.getWrongCaptcha()));
        assertTrue(dialog.findViewById(R.id.submit_card).isShown());
    }

    @Test
    public void tappingATicketOpensItWithItsReplies() {
        String token = SupportLogin.start(context, true);
        String id = openTicket(token, "Login problem");
        TicketsActivity list = openList();
        // Lays out the list so that row 0 exists as a child view to tap.
        RecyclerViewRows.layout(list.binding.recyclerview);
        click(list.binding.recyclerview.getChildAt(0).findViewById(R.id.card));
        // Robolectric only records the started activity, so the test checks its ticket_id extra
        // and then builds TicketShowActivity itself.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(id, next.getStringExtra("ticket_id"));

        TicketShowActivity a = openTicketScreen(id);
        assertEquals(1, a.binding.recyclerview.getAdapter().getItemCount());
        // The title is the ticket text, a space, "#" and the id passed through
        // AppUtils.formatNumber with the app config.
        assertEquals(a.appText.getTicket() + " #" + AppUtils.formatNumber(a.appConfig, Integer.parseInt(id)),
                a.binding.actionbarTitle.getText().toString());
        assertEquals(a.appText.getWaiting(), a.binding.statusValue.getText().toString());
        // The first message comes from the open_ticket call in openTicket.
        TestServer.waitFor(() -> SupportLogin.shows(a.binding.recyclerview, "first message"));
    }

    @Test
    public void replyIsSentAndShown() {
        String id = openTicket(SupportLogin.start(context, true), "Login problem");
        TicketShowActivity a = openTicketScreen(id);
        click(a.binding.newReplyCard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.reply_et, "Still waiting");
        // On the ticket screen the captcha answer is the product of its requestOffset and
        // requestLimit fields.
        type(dialog, R.id.captcha_et, String.valueOf(a.requestOffset * a.requestLimit));
        click(dialog.findViewById(R.id.submit_card));
        // Two rows means the first message plus this reply.
        TestServer.waitFor(() -> !dialog.isShowing() && a.binding.recyclerview.getAdapter().getItemCount() == 2
                && a.binding.statusValue.isShown());
        assertEquals(a.appText.getUserAnswered(), a.binding.statusValue.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void replyNeedsText() {
        String id = openTicket(SupportLogin.start(context, true), "Login problem");
        TicketShowActivity a = openTicketScreen(id);
        click(a.binding.newReplyCard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the captcha is filled; the reply text stays empty.
        type(dialog, R.id.captcha_et, String.valueOf(a.requestOffset * a.requestLimit));
        click(dialog.findViewById(R.id.submit_card));
        assertTrue(SupportLogin.shows(dialog, a.appText.getFieldsCantBeEmpty()));
    }

    @Test
    public void replyNeedsTheRightCaptcha() {
        String id = openTicket(SupportLogin.start(context, true), "Login problem");
        TicketShowActivity a = openTicketScreen(id);
        click(a.binding.newReplyCard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.reply_et, "Still waiting");
        type(dialog, R.id.captcha_et, "0");
        click(dialog.findViewById(R.id.submit_card));
        assertTrue(SupportLogin.shows(dialog, a.appText.getWrongCaptcha()));
        // The list still holds only the first message, so the refused reply was not added.
        assertEquals(1, a.binding.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void closeMarksTheTicketClosed() {
        String id = openTicket(SupportLogin.start(context, true), "Login problem");
        TicketShowActivity a = openTicketScreen(id);
        click(a.binding.closeTicketCard);
        // The close explanation appearing marks the close reply as handled.
        TestServer.waitFor(() -> a.binding.closeExplainText.isShown());
        assertEquals(a.appText.getClosed(), a.binding.statusValue.getText().toString());
        // The close card is hidden once the ticket is closed, and the result is RESULT_OK, as
        // after a reply.
        assertFalse(a.binding.closeTicketCard.isShown());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
