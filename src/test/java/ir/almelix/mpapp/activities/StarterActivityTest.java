/*
 * Tests of StarterActivity's start-up decisions against the stub server. These cover forwarding a
 * deep link to MainActivity, clearing a token when the config forces logout, and three dialogs
 * that stop start-up: a blocked emulator, a first run offline, and a server error with no cached
 * config. goOffline nulls the shadow ConnectivityManager's active network so the app sees no
 * connection. HomeFlow.follow moves from the starter to the MainActivity it starts. The dialog
 * tests wait for ShadowDialog.getLatestDialog and search the texts under its decor view.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import session.SessionManager;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** S3: a deep link's intent type and data reach the home page, which opens them. */
    @Test
    public void deepLinkIsOpenedByTheHomePage() {
        // The link's query carries intent_type=111 and intent_data=x. Both reach MainActivity's
        // scheme fields, and type 111 makes it start MessagesActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eferdowsi://open?intent_type=111&intent_data=x"));
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class, link).setup().get();
        MainActivity main = HomeFlow.follow(starter, MainActivity.class);
        assertEquals("111", main.schemeIntentType);
        assertEquals("x", main.schemeIntentData);
        assertEquals(MessagesActivity.class.getName(), HomeFlow.nextStarted(main));
        // the config was saved
        assertTrue(new SessionManager(starter).getRootConfig().getAppConfig() != null);
    }

    /** S3: a config with forceLogout clears the stored token. */
    @Test
    public void forcedLogoutClearsTheToken() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // user 1's token, without a session on this device
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "test-device");
        // This token is stored before the starter runs. After the config round trip the stored
        // token is empty.
        session.setUserToken(HomeFlow.userToken(1));
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        HomeFlow.follow(starter, MainActivity.class);
        assertEquals("", session.getUserToken());
    }

    /** S3: offline, a cached config is enough; a device the config blocks gets the exit dialog. */
    @Test
    public void blockedEmulatorGetsTheExitDialog() {
        // The cached config is edited to block emulators. Being offline forces the app to use that
        // cache, and the fingerprint makes the build look like an emulator.
        HomeFlow.cacheConfig(json -> json.getAsJsonObject("appConfig").addProperty("dontAllowEmulatorsRunTheApp", "1"));
        goOffline();
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator");
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(HomeFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("برنامه روی شبیه‌ساز اجرا نمی‌شود"));
        // Nothing is started past the dialog, and the cached rootconfig entry is replaced by
        // "off".
        assertEquals(null, shadowOf(starter).getNextStartedActivity());
        // the cached config is switched off
        assertEquals("off", new SessionManager(starter).getString("rootconfig"));
    }

    /** S3: the first run without a connection can only exit. */
    @Test
    public void firstRunOfflineCanOnlyExit() {
        // No config is cached here, so going offline leaves only the exit dialog. Its ok button
        // finishes the starter.
        goOffline();
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(String.join(" ", HomeFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("No Internet Connection"));
        HomeFlow.passDebounce();
        ShadowDialog.getLatestDialog().findViewById(ir.almelix.mpapp.R.id.ok_btn_text).performClick();
        assertTrue(starter.isFinishing());
    }

    /** S3: a server error with no cached config is fatal. */
    @Test
    public void serverErrorWithoutCacheIsFatal() {
        // Stopping the server makes the config request fail. With no cached config, the error
        // dialog is shown and no activity is started.
        server.stop();
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(HomeFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("خطا Error"));
        assertEquals(null, shadowOf(starter).getNextStartedActivity());
    }
}
