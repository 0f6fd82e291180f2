/*
 * Drives AccountActivity under Robolectric against a stub server started before each test and
 * stopped after it, covering login by password and by code, sign-up, password reset and the
 * logged-in page. Each test first saves a config through AccountScreens.saveConfig, sometimes with
 * one value overridden, then opens the screen, waits for a fragment by its tag, types and taps. It
 * then waits on the outcome: the session's login state, a snackbar or dialog text, or the next
 * fragment or activity. Codes sent by SMS are read back from the server with lastOtp.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.snackbarText;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account.ForgotPasswordFragment;
import app.account.LoginFragment;
import app.account.OtpVerifyFragment;
import app.account.RegisterFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.models.AppText;
import session.SessionManager;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * A server of its own for each test, started in setUp and stopped in tearDown; some tests also
     * post to it directly or read the codes it sent.
     */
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
     * Returns the login form only once its submit card is visible, the state each test starts
     * typing from.
     */
    private static LoginFragment loginForm(AccountActivity activity) {
        LoginFragment form = (LoginFragment) shown(activity, "LoginFragment");
        TestServer.waitFor(() -> form.views.submitCard.getVisibility() == View.VISIBLE);
        return form;
    }

    /** A1: username and password log in; the account page follows. */
    @Test
    public void passwordLoginOpensTheAccountPage() {
        AppText text = saveConfig().getAppText();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        LoginFragment form = loginForm(activity);
        type(form.views.username, "demo");
        type(form.views.password, "demo1234");
        tap(form.views.submitCard);

        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        TestServer.waitFor(session::isLoggedIn);
        TestServer.waitFor(() -> text.getYouLoggedInSuccessfully().equals(snackbarText(activity)));
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LogedInUserFragment") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LogedInUserFragment") instanceof LogedInUserFragment);
    }

    /**
     * Waits until a fragment with this tag is attached and has a view, because callers read its
     * views or binding right away; it fails after TestServer's thirty seconds.
     */
    private static Fragment shown(AccountActivity activity, String tag) {
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The code screen, once its submit card is shown; used after a submit that sends a code.
     */
    private static OtpVerifyFragment codeScreen(AccountActivity activity) {
        OtpVerifyFragment code = (OtpVerifyFragment) shown(activity, "OtpVerifyFragment");
        TestServer.waitFor(() -> code.binding.submitCard.getVisibility() == View.VISIBLE);
        return code;
    }

    private static AccountActivity open() {
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    /** A1: made again (a rotation), the screen keeps the page it showed; after a login, it shows the account page. */
    @Test
    public void remadeScreenKeepsItsPageUntilTheLoginChanges() {
        saveConfig();
        // The controller is kept so recreate can rebuild the same activity, with its saved state,
        // as a rotation would.
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        tap(loginForm(controller.get()).views.registerNowText);
        shown(controller.get(), "RegisterFragment");
        shown(controller.recreate().get(), "RegisterFragment");
        // Only after SupportLogin.start does a recreate move to LogedInUserFragment; before it the
        // remade screen stayed on RegisterFragment.
        SupportLogin.start(RuntimeEnvironment.getApplication(), true);
        shown(controller.recreate().get(), "LogedInUserFragment");
    }

    /** A1: an empty required field is refused on the spot, without a request. */
    @Test
    public void emptyPasswordIsRefused() {
        AppText text = saveConfig().getAppText();
        AccountActivity activity = open();
        LoginFragment form = loginForm(activity);
        type(form.views.username, "demo");
        tap(form.views.submitCard);
        // Checked at once, with no waitFor: the refusal needs no reply from the server, the submit
        // card stays shown and the session stays logged out.
        assertEquals(text.getFieldsCantBeEmpty(), snackbarText(activity));
        assertEquals(View.VISIBLE, form.views.submitCard.getVisibility());
        assertFalse(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    /** A1: past the device limit, a dialog offers the session list (intent 118). */
    @Test
    public void deviceLimitOffersTheSessionList() throws Exception {
        AppText text = saveConfig().getAppText();
        // Two other devices log in straight to the server first, so the screen's login comes on
        // top of them and goes past the limit.
        for (String device : new String[] {"tablet", "laptop"}) {
            AccountScreens.post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                    "device_name", device, "device_id", device);
        }
        AccountActivity activity = open();
        LoginFragment form = loginForm(activity);
        type(form.views.username, "demo");
        type(form.views.password, "demo1234");
        tap(form.views.submitCard);
        TestServer.waitFor(() -> AccountScreens.dialogText().startsWith(text.getDeviceLimitExceed()));
        // The refused login still leaves login data in the session.
        assertFalse(new SessionManager(activity).getLoginData().isEmpty());
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        // Tapping the dialog's ok text starts ActiveSessionsActivity, read here as the next
        // started intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ir.almelix.mpapp.activities.ActiveSessionsActivity", next.getComponent().getClassName());
    }

    /** A1: an identity without an account goes to sign-up, filled in. */
    @Test
    public void unknownUserIsSentToRegistration() {
        saveConfig();
        AccountActivity activity = open();
        LoginFragment form = loginForm(activity);
        // Neither value belongs to an account; both must reappear, unchanged, in the sign-up form.
        type(form.views.username, "newcomer");
        type(form.views.password, "secret77");
        tap(form.views.submitCard);
        RegisterFragment register = (RegisterFragment) shown(activity, "RegisterFragment");
        assertEquals("newcomer", register.views.username.getText().toString());
        assertEquals("secret77", register.views.password.getText().toString());
    }

    /** A2 and A4: a code sent by SMS logs in; the countdown gives way to "resend". */
    @Test
    public void loginByCode() {
        // With signupPasswordOrOtp set to otp the form hides its password field and asks only for
        // a phone.
        AppText text = saveConfig("signupPasswordOrOtp", "otp").getAppText();
        AccountActivity activity = open();
        LoginFragment form = loginForm(activity);
        assertEquals(View.GONE, form.views.password.getVisibility());
        type(form.views.phone, "0912 000 0001");
        tap(form.views.submitCard);
        OtpVerifyFragment code = codeScreen(activity);
        // The phone was typed with spaces; the code screen shows it as 09120000001, the same key
        // lastOtp is read with.
        assertEquals("09120000001", code.binding.addressTv.getText().toString());
        assertEquals(text.getEnterOtpInBox(), code.binding.noteTv.getText().toString());

        // Three minutes of looper time end the countdown, after which resend is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, code.binding.resendOtpText.getVisibility());
        // The code sent before the resend: typed after it, it only brings up a dialog, and the
        // newer code is the one that logs in.
        String first = server.lastOtp("09120000001");
        tap(code.binding.resendOtpText);
        TestServer.waitFor(() -> code.binding.submitCard.getVisibility() == View.VISIBLE);
        // Once the new code is sent the resend text hides again.
        assertEquals(View.GONE, code.binding.resendOtpText.getVisibility());

        type(code.binding.otp, first);
        tap(code.binding.submitCard);
        TestServer.waitFor(() -> !AccountScreens.dialogText().isEmpty());

        type(code.binding.otp, server.lastOtp("09120000001"));
        tap(code.binding.submitCard);
        TestServer.waitFor(new SessionManager(activity)::isLoggedIn);
        shown(activity, "LogedInUserFragment");
    }

    /** A3: sign-up with a password logs the new user in. */
    @Test
    public void registerWithPassword() {
        AppText text = saveConfig().getAppText();
        AccountActivity activity = open();
        tap(loginForm(activity).views.registerNowText);
        RegisterFragment register = (RegisterFragment) shown(activity, "RegisterFragment");
        TestServer.waitFor(() -> register.views.submitCard.getVisibility() == View.VISIBLE);
        type(register.views.name, "Sara");
        type(register.views.username, "sara");
        type(register.views.phone, "09121112233");
        type(register.views.password, "sara1234");
        tap(register.views.submitCard);
        TestServer.waitFor(new SessionManager(activity)::isLoggedIn);
        TestServer.waitFor(() -> text.getYouRegisteredSuccessfully().equals(snackbarText(activity)));
    }

    /** A3 and A4: sign-up without a password is finished with the code sent to the phone. */
    @Test
    public void registerWithCode() {
        saveConfig("signupPasswordOrOtp", "otp");
        AccountActivity activity = open();
        tap(loginForm(activity).views.registerNowText);
        RegisterFragment register = (RegisterFragment) shown(activity, "RegisterFragment");
        TestServer.waitFor(() -> register.views.submitCard.getVisibility() == View.VISIBLE);
        // No username or password here: with otp sign-up, name and phone are typed and the code
        // finishes it.
        type(register.views.name, "Reza");
        type(register.views.phone, "09123334455");
        tap(register.views.submitCard);
        OtpVerifyFragment code = codeScreen(activity);
        type(code.binding.otp, server.lastOtp("09123334455"));
        tap(code.binding.submitCard);
        TestServer.waitFor(new SessionManager(activity)::isLoggedIn);
    }

    /** A5: a code and a new password reset it; the new password then logs in. */
    @Test
    public void forgotPassword() {
        // With signupUsername set to 0, this test identifies the user by phone in both the reset
        // and the later login.
        AppText text = saveConfig("signupUsername", "0").getAppText();
        AccountActivity activity = open();
        tap(loginForm(activity).views.forgetPasswordText);
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) shown(activity, "ForgetFragment");
        TestServer.waitFor(() -> forgot.binding.submitCard.getVisibility() == View.VISIBLE);
        type(forgot.binding.phone, "09120000001");
        tap(forgot.binding.submitCard);
        OtpVerifyFragment code = codeScreen(activity);
        // A reset shows its own note, asking for both the code and a new password, which is typed
        // into newPassword below.
        assertEquals(text.getEnterOtpAndYourNewPassword(), code.binding.noteTv.getText().toString());
        type(code.binding.otp, server.lastOtp("09120000001"));
        type(code.binding.newPassword, "fresh5678");
        tap(code.binding.submitCard);

        // After the reset the screen returns to the login form.
        LoginFragment form = loginForm(activity);
        // The clock moves on, so a code-sent snackbar still shown times out and lets this one show.
        HomeFlow.waitFor(() -> text.getPasswordSuccessfullyChanged().equals(snackbarText(activity)));
        type(form.views.phone, "09120000001");
        type(form.views.password, "fresh5678");
        tap(form.views.submitCard);
        TestServer.waitFor(new SessionManager(activity)::isLoggedIn);
    }

    /** A6: the logged-in page shows the user and rows that open their screens; pulling it down loads the config again. */
    @Test
    public void loggedInPageRefreshes() throws Exception {
        saveConfig();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // The same account logs in twice from this app's device id; the token of the second reply
        // is saved, so the screen opens already logged in.
        AccountScreens.post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_name", "x", "device_id", ir.almelix.mpapp.libraries.AppUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        String token = AccountScreens.post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                "device_name", "x", "device_id", ir.almelix.mpapp.libraries.AppUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        session.saveUserToken(token);
        AccountActivity activity = open();
        LogedInUserFragment page = (LogedInUserFragment) shown(activity, "LogedInUserFragment");
        TestServer.waitFor(() -> page.binding.username.getText().toString().equals("کاربر نمونه"));
        // One row per account item in the saved config.
        assertEquals(session.getRootConfig().getAccountItems().size(), page.binding.accountItemsRoot.getChildCount());
        String[][] rows = {{"سفارش‌های من", "OrdersListActivity"}, {"سوابق خرید", "PurchaseHistoryActivity"},
                {"علاقه‌مندی‌ها", "FavoriteActivity"}, {"سبد خرید", "CartActivity"}};
        for (String[] row : rows) {
            // passDebounce runs a second of looper time before each tap so the debounced row click
            // is let through.
            HomeFlow.passDebounce();
            HomeFlow.clickText(page.binding.accountItemsRoot, row[0]);
            assertEquals("ir.almelix.mpapp.activities." + row[1], HomeFlow.nextStarted(activity));
        }

        // The name is changed on the server only; the page can show it only after the refresh
        // below reloads the config.
        AccountScreens.post(server, "User", "user_info_update", "id", token, "name", "Demo Renamed");
        // The refresh listener sits in SwipeRefreshLayout's private mListener field; calling
        // onRefresh on it does what pulling the page down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.binding.swipeLayout)).onRefresh();
        TestServer.waitFor(() -> page.binding.username.getText().toString().equals("Demo Renamed"));
        // The reload is also saved: the session's stored root config now carries the new name.
        assertEquals("Demo Renamed", session.getRootConfig().getUserShowName());
    }
}
