/*
 * Runs the post reading screen under Robolectric against a stub server that is started before each
 * test and stopped after it. Each test first repeats what app start-up saves through
 * SessionManager: the root config and, for a logged-in run, the demo user's token. It then opens
 * PostActivity with the post_id, next_previous and posts extras, and polls with TestServer.waitFor
 * until the screen's asynchronous load appears in fields such as rowModels, currentPost or
 * voicePlayers. The call helper sends the app's JSON request envelope straight to the server.
 * Tests use it both to build server state, such as a paid subscription, and to check what a tap
 * changed, such as favourites or poll voters. Every click first moves the main looper clock
 * forward so the screen's debounce lets it through.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import eferdowsi.app.R;
import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.services.BackgroundMusicService;
import session.SessionManager;
import stub.server.StubServer;

/**
 * The post reader (P1, P2, P4) against the stub server, opened with the extras AppUtils.openPost
 * sets, after the config (and for some tests the demo user's login) is saved as the app's start
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    /**
     * One stub server per test; call builds its URLs from this server's port.
     */
    private StubServer server;
    /**
     * Stays empty for guest tests; startApp sends whatever it holds as user_id when fetching the
     * config.
     */
    private String token = "";

    @Before
    public void setUp() {
        // Started here and stopped in tearDown, so each test talks to its own running server.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the port is released either way.
        server.stop();
    }

    /** One request as the app sends it; the reply body. */
    private String call(String controller, String action, String... params) throws Exception {
        JsonObject p = new JsonObject();
        // Params are name/value pairs taken two at a time, so ("id", "1") becomes {"id":"1"}. An
        // odd count makes params[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            p.addProperty(params[i], params[i + 1]);
        }
        // The envelope carries the key, the controller and action names, and the params object, in
        // the shape the app sends.
        JsonObject body = new JsonObject();
        body.addProperty("token", "mpapp-dev-key");
        body.addProperty("controller", controller);
        body.addProperty("action", action);
        body.add("params", p);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api").openConnection();
        // With output enabled, writing the body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for a status of 400 or more, so an error reply is read from the
        // error stream and returned as text instead of failing the test.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the start-up leaves behind: the config, and the user token when logged in. */
    private void startApp(boolean login) throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        if (login) {
            // The whole reply body of the login is kept as the token and stored as the session's
            // user token.
            token = call("User", "simpleLogin", "identity", "demo", "password", "demo1234",
                    "device_id", "robolectric", "device_name", "test");
            session.setUserToken(token);
        }
        // The config is fetched after the login, so for a logged-in run the user_id param carries
        // the fresh token.
        session.saveRootConfig(RootConfig.fromJson(call("AppConfig", "get", "user_id", token)));
    }

    /**
     * postId goes in as a string extra and nextPrevious as an int. posts is a serialized post
     * list, or empty when the test does not need next/previous.
     */
    private PostActivity open(int postId, int nextPrevious, String posts) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class);
        intent.putExtra("post_id", String.valueOf(postId));
        intent.putExtra("next_previous", nextPrevious);
        intent.putExtra("posts", posts);
        // setup() takes the activity through create, start, resume and visible before the test
        // uses it.
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        // Clicks are debounced against the clock, so it moves on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
    }

    /**
     * Each id is looked up inside the view the previous id found. If an id is missing, the next
     * lookup throws a NullPointerException.
     */
    private static View child(View root, int... ids) {
        View v = root;
        for (int id : ids) {
            v = v.findViewById(id);
        }
        return v;
    }

    /** P1: the post loads, its items render and their buttons open, the in-post search counts and steps, next opens the next post. */
    @Test
    public void readPostRendersItemsSearchesAndOpensNext() throws Exception {
        startApp(false);
        // Both posts are fetched from the same server, so the serialized list passed in the posts
        // extra matches what the screen loads.
        Post first = Post.fromJson(call("Post", "get", "id", "1"));
        Post second = Post.fromJson(call("Post", "get", "id", "2"));
        // With next_previous set to 1 and two posts in the list, post 1 is followed by post 2,
        // which the last steps check.
        PostActivity a = open(1, 1, AppUtils.serializePosts(Arrays.asList(first, second)));
        // More than three row models means the post's items have rendered, not just its title.
        TestServer.waitFor(() -> a.rowModels.size() > 3);

        assertEquals(first.getTitle(), a.binding.titleView.getText().toString());
        assertEquals(View.GONE, a.binding.loadingIndicator.getVisibility());
        assertEquals("خوش آمدید", a.rowModels.get(0).getTextView().getText().toString());
        assertEquals("این اپ مطالب و فروشگاه دارد.", a.rowModels.get(1).getStringData());
        assertTrue(a.shareText.contains("این اپ مطالب و فروشگاه دارد."));

        // Typing into the field starts the in-post search. The wait holds until the match counter
        // is set.
        a.binding.inputField.setText("مطالب");
        TestServer.waitFor(() -> a.counter > 0);
        // Two matches were found and the first is selected.
        assertEquals("1/2", a.binding.matchCounter.getText().toString());
        click(a.binding.nextMatchButton);
        // The counter update after stepping is posted on the main looper, so time is advanced
        // before the counter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("2/2", a.binding.matchCounter.getText().toString());

        // Each pair is the button text shown in the post and the simple name of the activity that
        // tapping it should start.
        String[][] buttons = {{"دریافت راهنما (PDF)", "PDFViewActivity"}, {"نظرات", "CommentsActivity"},
                {"دانلود راهنما", "DownloadDialogActivity"}};
        for (String[] button : buttons) {
            // The three taps happen back to back, so the debounce window is passed before each
            // one.
            HomeFlow.passDebounce();
            HomeFlow.clickText(a.binding.rootLayout, button[0]);
            assertEquals("ir.almelix.mpapp.activities." + button[1], HomeFlow.nextStarted(a));
        }

        assertEquals(View.VISIBLE, a.binding.nextPostButton.getVisibility());
        // Tapping next starts PostActivity for the following id in the posts list, post 2, and
        // finishes this screen.
        click(a.binding.nextPostButton);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("post_id"));
        assertTrue(a.isFinishing());
    }

    /** P1 form: a required field left empty stops the submit; filled in, Form/submit succeeds. */
    @Test
    public void formSubmitChecksRequiredFieldsThenSends() throws Exception {
        // Logged in, because the form is submitted with the user's token.
        startApp(true);
        PostActivity a = open(1, 0, "");
        // The form root appears only after the post loads. Its four field rows must be inflated
        // before any child is filled.
        TestServer.waitFor(() -> a.findViewById(R.id.form_fields_root) != null
                && ((ViewGroup) a.findViewById(R.id.form_fields_root)).getChildCount() == 4);
        ViewGroup fields = a.findViewById(R.id.form_fields_root);
        View submit = a.findViewById(R.id.submit_card);

        // With the required fields empty, the submit is refused locally. The button stays enabled
        // and no message is shown.
        click(submit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.message_root).getVisibility());

        ((EditText) child(fields.getChildAt(0), R.id.edittext)).setText("علی");
        ((EditText) child(fields.getChildAt(1), R.id.edittext)).setText("09121234567");
        // Only the first two fields are filled; the wait holds until the server's reply shows the
        // message.
        click(submit);
        TestServer.waitFor(() -> a.findViewById(R.id.message_root).getVisibility() == View.VISIBLE);
        assertEquals("اطلاعات با موفقیت ارسال شد", ((TextView) a.findViewById(R.id.message_text)).getText().toString());
        // After a successful submit, the field rows are hidden and the message replaces them.
        assertEquals(View.GONE, fields.getVisibility());
    }

    /** P1 poll: a vote goes to Poll/vote and the bars show the new result with the user's choice marked. */
    @Test
    public void pollVoteShowsResults() throws Exception {
        startApp(true);
        PostActivity a = open(1, 0, "");
        TestServer.waitFor(() -> a.findViewById(R.id.vote_options_root) != null
                && ((ViewGroup) a.findViewById(R.id.vote_options_root)).getChildCount() == 3);
        ViewGroup options = a.findViewById(R.id.vote_options_root);
        // Voting for the first of three options sends Poll/vote. The selected mark shows once the
        // reply arrives.
        click(child(options.getChildAt(0), R.id.card));
        TestServer.waitFor(() -> child(options.getChildAt(0), R.id.vote_selected).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, child(options.getChildAt(0), R.id.vote_percent).getVisibility());
        // Only the tapped option is marked as the user's choice.
        assertEquals(View.GONE, child(options.getChildAt(1), R.id.vote_selected).getVisibility());
        // The server's poll record now counts one voter, read straight from its Poll/get reply.
        assertTrue(call("Poll", "get", "id", "1").contains("\"voters\":\"1\""));
    }

    /** P1 password gate: a wrong password is refused; the right one, remembered, opens the post now and later. */
    @Test
    public void passwordGateRefusesWrongAndRemembersRight() throws Exception {
        startApp(false);
        // Post 2 is behind a password, so the gate shows and no rows render.
        PostActivity a = open(2, 0, "");
        TestServer.waitFor(() -> a.binding.passwordLayout.getVisibility() == View.VISIBLE);
        assertTrue(a.rowModels.isEmpty());

        a.binding.passwordInput.setText("0000");
        click(a.binding.passwordSubmit);
        TestServer.waitFor(() -> "رمز اشتباه است".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password clears the input and shows a toast.
        assertEquals("", a.binding.passwordInput.getText().toString());

        a.binding.passwordInput.setText("1234");
        // Remember is checked so the accepted password is stored for the next opening.
        a.binding.rememberPassword.setChecked(true);
        click(a.binding.passwordSubmit);
        TestServer.waitFor(() -> !a.rowModels.isEmpty());
        assertEquals(View.GONE, a.binding.passwordLayout.getVisibility());

        // A second screen on the same post skips the gate because the password was remembered.
        PostActivity again = open(2, 0, "");
        TestServer.waitFor(() -> !again.rowModels.isEmpty());
        assertEquals(View.GONE, again.binding.passwordLayout.getVisibility());
    }

    /** P1 access: a post sold alone or by subscription stays locked for a user who has neither; pay opens the gateway. */
    @Test
    public void paidPostStaysLockedAndOffersPurchase() throws Exception {
        startApp(true);
        // Post 3 is sold alone or by subscription, and the demo user has neither.
        PostActivity a = open(3, 0, "");
        TestServer.waitFor(() -> a.binding.lockLayout.getVisibility() == View.VISIBLE);
        assertTrue(a.rowModels.isEmpty());
        click(a.binding.lockButton);
        // The gateway is started for a result. Its extras name a single-post purchase of post 3.
        Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("ir.almelix.mpapp.activities.GatewayActivity", pay.getComponent().getClassName());
        assertEquals("singlepost", pay.getStringExtra("purchase_type"));
        assertEquals("3", pay.getStringExtra("type_id"));
    }

    /** P1 access: once the user's subscription of the post is paid, the same post opens. */
    @Test
    public void activeSubscriptionOpensPaidPost() throws Exception {
        startApp(true);
        // Creates a pending subscription purchase. The reply's data holds parts split by a
        // separator, and the second part is the payment URL.
        String bill = com.google.gson.JsonParser.parseString(call("Purchase", "create_pending_purchase_zarinpal",
                "user_id", token, "purchase_type", "subscribe", "type_id", "1")).getAsJsonObject().get("data").getAsString();
        // Opening that URL on the stub server with a 200 reply completes the payment.
        HttpURLConnection bank = (HttpURLConnection) new URL(bill.split("_##_")[1]).openConnection();
        assertEquals(200, bank.getResponseCode());
        // Start-up runs again so the saved token and config are fetched after the payment.
        startApp(true);
        PostActivity a = open(3, 0, "");
        // Three rows, with the lock hidden, show the paid content loaded, including one voice
        // item.
        TestServer.waitFor(() -> a.rowModels.size() == 3);
        assertEquals(View.GONE, a.binding.lockLayout.getVisibility());
        assertEquals(1, a.voicePlayers.size());
    }

    /** P2: the options dialog adds the post to the favourites (Post/add_post_to_fav) and removes it again. */
    @Test
    public void favouriteFromOptionsDialog() throws Exception {
        startApp(true);
        PostActivity a = open(1, 0, "");
        // The options dialog needs the loaded post, so the test waits for currentPost first.
        TestServer.waitFor(() -> a.currentPost != null);
        // The options dialog is kept in the loadingDialog field, where the test finds its rows.
        click(a.binding.optionsIcon);
        assertTrue(a.loadingDialog.isShowing());
        View row = a.loadingDialog.findViewById(R.id.favorite_row);
        TextView text = a.loadingDialog.findViewById(R.id.favorite_text);

        // Each tap toggles the favourite through the server. The row's label follows the post's
        // isUserFav flag.
        click(row);
        TestServer.waitFor(() -> a.currentPost.getIsUserFav() == 1);
        assertEquals("حذف از علاقه‌مندی‌ها", text.getText().toString());
        // The server's favourites list now holds post 1.
        assertTrue(call("Post", "get_favs_list", "user_id", token).contains("\"id\":1"));

        click(row);
        TestServer.waitFor(() -> a.currentPost.getIsUserFav() == 0);
        assertEquals("افزودن به علاقه‌مندی‌ها", text.getText().toString());
    }

    /** P1 reading settings: line spacing dragged away and back is saved and shown at the value it ends on. */
    @Test
    public void lineSpacingDraggedBackIsSaved() throws Exception {
        startApp(false);
        PostActivity a = open(1, 0, "");
        TestServer.waitFor(() -> a.currentPost != null);
        click(a.binding.optionsIcon);
        SeekBar seek = a.loadingDialog.findViewById(R.id.line_space_seek);
        int start = seek.getProgress();
        // The listener is called directly with fromUser true. This simulates a drag of three steps
        // away and back to the start.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        listener.onProgressChanged(seek, start + 3, true);
        listener.onProgressChanged(seek, start, true);
        // The saved preference must hold the value the drag ends on, not the value it passed
        // through.
        assertEquals(String.valueOf(start), a.preferences.getString("user_selected_font_line_space"));
        // The label shows the same value, formatted by AppUtils.formatNumber with the app config.
        assertEquals(AppUtils.formatNumber(a.appConfig, start),
                ((TextView) a.loadingDialog.findViewById(R.id.line_space_label)).getText().toString());
    }

    /** P4: a post's audio plays in the music service, skips, plays again after a close, stops when the notification goes, and plays again. */
    @Test
    public void audioPlaysInServiceSkipsAndStopsFromNotification() throws Exception {
        startApp(false);
        Application app = RuntimeEnvironment.getApplication();
        // The host starts and binds the service the screen asks for; here the test plays the host.
        ServiceController<BackgroundMusicService> controller = Robolectric.buildService(BackgroundMusicService.class);
        // Binding to this component returns the real service's binder, so the screen connects to
        // the same service instance the test inspects.
        BackgroundMusicService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BackgroundMusicService.class), service.onBind(null));

        // Post 4 has two audio items, each with its own voice player.
        PostActivity a = open(4, 0, "");
        TestServer.waitFor(() -> a.voicePlayers.size() == 2);
        // Tapping play starts the service with the post id and the index of the tapped track.
        click(a.voicePlayers.get(0).binding.playPause);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(4, started.getIntExtra("post_id", 0));
        assertEquals(0, started.getIntExtra("current_index", -1));
        // Robolectric records a started service without running it, so the test creates the
        // service and passes it the recorded intent.
        controller.create();
        service.onStartCommand(started, 0, 1);
        // The screen binds after starting the service; the wait holds until the connection
        // callback sets serviceBound.
        TestServer.waitFor(() -> a.serviceBound);
        // The service's playlist holds both tracks of the post.
        assertEquals(2, service.playlist.size());
        assertTrue(service.isPlaying());
        assertEquals(View.VISIBLE, a.binding.playerLayout.getVisibility());
        assertEquals("قسمت اول", a.binding.playerTitle.getText().toString());

        // Next in the player bar moves the service to index 1, and the bar's title follows.
        click(a.binding.playerNext);
        assertEquals(1, service.currentIndex);
        assertEquals("قسمت دوم", a.binding.playerTitle.getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification carries a delete intent, so dismissing it reaches the stop receiver.
        assertNotNull(shadowOf(nm).getNotification(BackgroundMusicService.NOTIFICATION_ID).deleteIntent);

        // Closed from the player bar, the same track plays again on the next tap.
        click(a.binding.playerClose);
        assertFalse(service.isPlaying());
        click(a.voicePlayers.get(1).binding.playPause);
        assertTrue(service.isPlaying());

        // Simulates dismissing the notification by calling the receiver directly with the stop
        // action.
        new MusicNotificationDismissedReceiver().onReceive(app, new Intent("STOP_MUSIC_SERVICE_ACTION"));
        // The stop hides the player bar and drops the screen's service reference and bound flag.
        assertEquals(View.GONE, a.binding.playerLayout.getVisibility());
        assertNull(a.musicService);
        assertFalse(a.serviceBound);
        // Play after the notification's stop binds again and plays the track tapped.
        click(a.voicePlayers.get(0).binding.playPause);
        // Rebinding completes on the main looper, so time is advanced before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.serviceBound);
        assertEquals(0, service.currentIndex);
        // Destroys the service created by hand so it does not outlive the test.
        controller.destroy();
    }
}
