/*
 * Tests that SettingsActivity writes each choice into ThemePreferences, and that a MainActivity
 * which opened Settings is recreated only when a relevant choice changed. setUp starts the stub
 * server and caches the config unchanged by passing a no-op edit to HomeFlow.cacheConfig. The
 * tests drive the settings views directly, by checking toggles, clicking layouts and setting
 * seek-bar progress, and then read the stored strings back. HomeFlow.passDebounce is called before
 * each keep-screen-on click.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.libraries.IntentLauncher;
import storage.ThemePreferences;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        HomeFlow.cacheConfig(json -> { });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** S9: dark theme, keep screen on, text size and line spacing are saved as chosen. */
    @Test
    public void choicesAreSaved() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ThemePreferences prefs = new ThemePreferences(settings);
        settings.views.nightToggle.setChecked(true);
        assertTrue(prefs.isDarkTheme());
        // Turning dark theme on also records "1" under DarkThemeChangedByUser, so the choice is
        // marked as the user's own.
        assertEquals("1", prefs.getString("DarkThemeChangedByUser"));
        HomeFlow.passDebounce();
        settings.views.keepLightLayout.performClick();
        assertTrue(prefs.isKeepScreenOn());
        // The font-size preference is not the raw progress, since progress 6 is stored as "18".
        // Line spacing is stored as given, so progress 9 becomes "9".
        settings.views.fontSizeSeek.setProgress(6);
        assertEquals("18", prefs.getString("user_selected_font_size"));
        settings.views.lineSpacingSeek.setProgress(9);
        assertEquals("9", prefs.getString("user_selected_font_line_space"));
    }

    /** S9: back from Settings, the home page is made again after a keep-screen-on or theme change, not without one. */
    @Test
    public void changesReachTheScreenThatOpenedSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first cancelled result arrives with nothing changed, and main survives. After
        // keep-screen-on is clicked, the same result destroys main, which is how the home page is
        // made again.
        Intent open = openSettings(main);
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertFalse(main.isDestroyed());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        HomeFlow.passDebounce();
        settings.views.keepLightLayout.performClick();
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(main.isDestroyed());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent again = openSettings(next);
        // This uses the earlier settings instance for the new home page. The choice counts because
        // it is read back from the shared preferences, not from that instance.
        settings.views.nightToggle.setChecked(true);
        shadowOf(next).receiveResult(again, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(next.isDestroyed());
    }

    /** Settings as the drawer opens them (intent type 110). */
    private static Intent openSettings(MainActivity main) {
        // Pending started intents are drained first, so HomeFlow.next returns the one launched for
        // intent type "110".
        HomeFlow.drain(main);
        new IntentLauncher(main.binding.root, main, main.userSession, main.rootConfig).launch("110", "");
        return HomeFlow.next(main);
    }

    /** S9: a dark theme chosen by the user survives the next start of the home page. */
    @Test
    public void userChosenDarkThemeIsKept() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The toggle is set before MainActivity is built, so darkTheme reflects the stored user
        // choice at start-up.
        settings.views.nightToggle.setChecked(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.darkTheme);
    }
}
