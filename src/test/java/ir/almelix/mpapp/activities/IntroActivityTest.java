/*
 * Follows a first start from the splash screen through the start-up screen to the home page, which
 * opens the intro, against a stub server started before and stopped after the test. The intro is
 * expected to store its watched flag in ThemePreferences, and its next button to walk the pager
 * and then close the intro on the last page. A later home page is then expected never to start the
 * intro.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import storage.ThemePreferences;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** S7: the home page opens the intro once; next walks its pages, the last one enters the app. */
    @Test
    public void introWalksItsPagesAndIsShownOnce() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        MainActivity main = HomeFlow.follow(HomeFlow.follow(splash, StarterActivity.class), MainActivity.class);
        IntroActivity intro = HomeFlow.follow(main, IntroActivity.class);
        // The flag already reads "1" when the intro has just been built, before any page has been
        // walked.
        assertEquals("1", new ThemePreferences(intro).getString("IsUserWatchedIntro"));
        HomeFlow.waitFor(() -> HomeFlow.texts(intro.binding.pager).contains("خوش آمدید"));
        HomeFlow.passDebounce();
        intro.binding.nextButton.performClick();
        HomeFlow.waitFor(() -> intro.binding.pager.getCurrentItem() == 1);
        // On the second and last page, the button shows the enter label, and its click finishes
        // the intro instead of moving the pager.
        assertEquals("ورود به برنامه", intro.binding.nextButton.getText().toString());
        HomeFlow.passDebounce();
        intro.binding.nextButton.performClick();
        assertTrue(intro.isFinishing());
        // a second home page does not open it again
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFlow.waitFor(() -> HomeFlow.texts(again.binding.mainBinding.mainMenuRoot).contains("تی‌شرت نخی"));
        HomeFlow.passDebounce();
        // This drains every intent the second home page started. Implicit intents have no
        // component and pass the null check, but none may name IntroActivity.
        for (android.content.Intent started = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity(); started != null;
                started = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity()) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(IntroActivity.class.getName()));
        }
    }
}
