package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.AccountScreens.saveConfig;
import static ir.almelix.mpapp.activities.AccountScreens.snackbarText;
import static ir.almelix.mpapp.activities.AccountScreens.tap;
import static ir.almelix.mpapp.activities.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.LoginFragment;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.models.AppText;
import session.SessionManager;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoginFragment loginForm(AccountActivity activity) {
        LoginFragment form = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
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
        assertEquals(text.getYouLoggedInSuccessfully(), snackbarText(activity));
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LogedInUserFragment") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LogedInUserFragment") instanceof LogedInUserFragment);
    }
}
