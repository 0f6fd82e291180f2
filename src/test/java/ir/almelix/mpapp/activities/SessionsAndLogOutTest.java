/*
 * Tests of the active-sessions screen and the log-out dialog against a stub server that is started
 * fresh for each test. twoSessions logs the seed user in twice, once with this device's id through
 * SupportLogin.start and once with "other-device", so the server holds two sessions for one user.
 * It then builds ActiveSessionsActivity and waits until both rows are laid out. The tests check
 * the screen and also ask the server directly with get_sessions. That way a row that disappears
 * only from the view is not taken as a removed session.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import eferdowsi.app.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import session.SessionManager;
import stub.server.StubServer;

/** Jobs A8 (active sessions, removing one) and A9 (logging this device out). */
@RunWith(RobolectricTestRunner.class)
public class SessionsAndLogOutTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The seed user logged in here and on a second phone; the sessions screen with both rows. */
    private ActiveSessionsActivity twoSessions() {
        // start stores the token and config for this device. The second simpleLogin call reuses
        // the same credentials with another device name and id, so the token it returns is
        // discarded.
        String token = SupportLogin.start(context, true);
        SupportLogin.call(SupportLogin.dao(context), "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_name", "Other phone", "device_id", "other-device");
        ActiveSessionsActivity a = Robolectric.buildActivity(ActiveSessionsActivity.class).setup().get();
        TestServer.waitFor(() -> a.sessionViews.yourSessionsRoot.getChildCount() == 2);
        // The screen's loginData must be this device's token, not the second login's token.
        assertEquals(token, a.loginData);
        return a;
    }

    /** The row of the session whose device id is shown as deviceId. */
    private static View row(ActiveSessionsActivity a, String deviceId) {
        // Rows are matched by the text of their device_id view. When no row matches, an
        // AssertionError names the missing id so the test fails clearly.
        for (int i = 0; i < a.sessionViews.yourSessionsRoot.getChildCount(); i++) {
            View row = a.sessionViews.yourSessionsRoot.getChildAt(i);
            if (deviceId.equals(((TextView) row.findViewById(R.id.device_id)).getText().toString())) return row;
        }
        throw new AssertionError("no row for " + deviceId);
    }

    @Test
    public void sessionsAreListedAndAnotherDeviceIsRemoved() {
        ActiveSessionsActivity a = twoSessions();
        // Removal takes two taps, the row's delete button and then the ok button of the dialog it
        // opens. Only after the second tap does the row count drop to one.
        TicketsTest.click(row(a, "other-device").findViewById(R.id.delete_session));
        TicketsTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        TestServer.waitFor(() -> a.sessionViews.yourSessionsRoot.getChildCount() == 1);
        // Both the badge and the device-count text are built with the same localization helpers
        // the screen uses, so the comparison holds whatever digit style the config selects.
        assertEquals(AppUtils.localizeDigits(a.appConfig, "1/2"), a.sessionViews.sessionCountBadge.getText().toString());
        assertEquals(a.appText.getYourDevicesLogedin() + " : " + AppUtils.localizeNumber(a.appConfig, 1),
                a.sessionViews.devicesCountText.getText().toString());
        // The server is asked with the remaining token, and its reply must no longer mention
        // "other-device".
        String left = SupportLogin.call(SupportLogin.dao(context), "User", "get_sessions", "id", a.loginData);
        assertTrue(left, !left.contains("other-device"));
    }

    @Test
    public void thisDevicesSessionCannotBeRemoved() {
        ActiveSessionsActivity a = twoSessions();
        // getDeviceId(context) is the id start logged in with, so this picks the current device's
        // row. The refusal message appears and both rows stay.
        TicketsTest.click(row(a, AppUtils.getDeviceId(context)).findViewById(R.id.delete_session));
        assertTrue(SupportLogin.shows(a, a.appText.getYouCantDeleteYourCurrentDeviceSession()));
        assertEquals(2, a.sessionViews.yourSessionsRoot.getChildCount());
    }

    @Test
    public void logOutEndsThisDevicesSessionAndClearsTheToken() {
        // The log-out dialog activity acts on its own once set up. The test only waits for it to
        // finish, then checks RESULT_OK, an empty stored user id, and an empty session list for
        // the old token.
        String token = SupportLogin.start(context, true);
        LogOutDialogActivity a = Robolectric.buildActivity(LogOutDialogActivity.class).setup().get();
        TestServer.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SessionManager session = new SessionManager(context);
        assertEquals("", session.getUserId());
        session.close();
        OnlineDAO dao = SupportLogin.dao(context);
        assertEquals("[]", SupportLogin.call(dao, "User", "get_sessions", "id", token));
    }
}
