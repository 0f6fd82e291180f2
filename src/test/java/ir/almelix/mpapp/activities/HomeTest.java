package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the launcher through the start-up check to a home page that has loaded its items. */
    private MainActivity startApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.isFinishing());
        StarterActivity starter = HomeFlow.follow(splash, StarterActivity.class);
        MainActivity main = HomeFlow.follow(starter, MainActivity.class);
        assertTrue(starter.isFinishing());
        HomeFlow.waitFor(() -> HomeFlow.texts(main.binding.mainBinding.mainMenuRoot).contains("تی‌شرت نخی"));
        // the intro the home page opens on a first start (then the notification permission request)
        assertEquals(IntroActivity.class.getName(), HomeFlow.nextStarted(main));
        HomeFlow.drain(main);
        return main;
    }

    /** S2-S4: the first start reaches the home page built from the server's config. */
    @Test
    public void firstStartShowsTheHomePageOfTheConfig() {
        MainActivity main = startApp();
        List<String> home = HomeFlow.texts(main.binding.mainBinding.mainMenuRoot);
        // post row by category, post row by type, category row
        assertTrue(home.contains("تازه‌ترین مقالات"));
        assertTrue(home.contains("گالری و پادکست"));
        assertTrue(home.contains("شگفت‌انگیزها"));
        assertTrue(home.contains("فروشگاه"));
        // slider and image row captions
        assertTrue(home.contains("به اپ خوش آمدید"));
        assertTrue(home.contains("کیف پول"));
        // drawer: guest rows only, account box for a guest; bottom bar
        List<String> drawer = HomeFlow.texts(main.binding.contentBinding.navItemsHolder);
        assertTrue(drawer.contains("ورود / ثبت نام"));
        assertFalse(drawer.contains("نشست‌های فعال"));
        assertTrue(HomeFlow.texts(main.binding.contentBinding.accountBox).contains("کاربر مهمان، خوش آمدید"));
        assertTrue(HomeFlow.texts(main.binding.mainBinding.bottombar).contains("حساب"));
        // the messages option carries the unread count
        assertEquals(View.VISIBLE, main.binding.mainBinding.bubble.getVisibility());
    }

    /** S2: with a cached config and turbo load, the launcher opens the home page directly. */
    @Test
    public void cachedConfigOpensTheHomePageDirectly() {
        startApp();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), HomeFlow.nextStarted(splash));
    }

    /** S4: drawer rows, bottom-bar items and action-bar options open their intents. */
    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = startApp();
        HomeFlow.passDebounce();
        HomeFlow.clickText(main.binding.contentBinding.navItemsHolder, "پیام‌ها");
        assertEquals(MessagesActivity.class.getName(), HomeFlow.nextStarted(main));
        HomeFlow.clickText(main.binding.mainBinding.bottombar, "حساب");
        assertEquals(AccountActivity.class.getName(), HomeFlow.nextStarted(main));
        main.binding.mainBinding.actionbarIcon3.performClick();
        assertEquals(SettingsActivity.class.getName(), HomeFlow.nextStarted(main));
        // the first option opens its own intent; the menu icon only works the drawer
        main.binding.mainBinding.actionbarIcon.performClick();
        assertEquals(MessagesActivity.class.getName(), HomeFlow.nextStarted(main));
        main.binding.mainBinding.menuIcon.performClick();
        HomeFlow.passDebounce();
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** S4: the drawer's rows open the screens they name. */
    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = startApp();
        String[][] rows = {{"شگفت‌انگیزها", "PostListByTypeActivity"}, {"مطالب اشتراک ماهانه", "PostListByTypeActivity"},
                {"گالری تصاویر", "GalleryActivity"}, {"راهنمای وب", "WebViewActivity"}, {"آزمون نمونه", "QuizActivity"}};
        for (String[] row : rows) {
            HomeFlow.passDebounce();
            HomeFlow.clickText(main.binding.contentBinding.navItemsHolder, row[0]);
            assertEquals("ir.almelix.mpapp.activities." + row[1], HomeFlow.nextStarted(main));
        }
    }

    /** S5: a pull to refresh loads the config again and rebuilds the home page. */
    @Test
    public void refreshRebuildsTheHomePage() {
        MainActivity main = startApp();
        main.binding.mainBinding.swipeLayout.setRefreshing(true);
        new MainRefreshListener(main).onRefresh();
        HomeFlow.waitFor(() -> !main.binding.mainBinding.swipeLayout.isRefreshing());
        HomeFlow.waitFor(() -> HomeFlow.texts(main.binding.mainBinding.mainMenuRoot).contains("تی‌شرت نخی"));
        assertEquals(1, HomeFlow.texts(main.binding.mainBinding.mainMenuRoot).stream().filter("تازه‌ترین مقالات"::equals).count());
    }

    /** S6: exit type 1 leaves only on a second back within the time limit. */
    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = startApp();
        main.onBackPressed();
        assertEquals("برای خروج دوباره بازگشت را بزنید", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** S6: an open drawer is closed by back instead of leaving. */
    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity main = startApp();
        main.binding.drawerContainer.openDrawer(main.binding.contentBinding.drawerScroll, false);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // closing the drawer is all it did: no exit notice
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** The home page from a cached config whose appConfig value key is set to value. */
    private MainActivity homeWith(String key, String value) {
        HomeFlow.cacheConfig(json -> {
            json.getAsJsonObject("appConfig").addProperty(key, value);
            json.getAsJsonObject("appConfig").addProperty("splashActive", "0");
            json.getAsJsonObject("appConfig").addProperty("appIntroActive", "0");
        });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** S4: below the last supported version the update dialog is forced; its exit leaves the app. */
    @Test
    public void forcedUpdateDialogOnlyUpdatesOrExits() {
        MainActivity main = homeWith("lastSupportedVersionPrivate", "5");
        HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeFlow.texts(dialog).contains("برای ادامه باید برنامه را به‌روز کنید"));
        assertTrue(HomeFlow.texts(dialog).contains("نسخه جدید: 5"));
        HomeFlow.passDebounce();
        HomeFlow.clickText(dialog, "به‌روزرسانی");
        assertEquals(DownloadDialogActivity.class.getName(), HomeFlow.nextStarted(main));
        HomeFlow.passDebounce();
        HomeFlow.clickText(dialog, "خروج از برنامه");
        assertTrue(main.isFinishing());
    }

    /** S4: an app under construction blocks a guest, who may log in or exit. */
    @Test
    public void underConstructionBlocksAGuest() {
        MainActivity main = homeWith("isAppUnderConstruction", "1");
        assertEquals(View.VISIBLE, main.binding.mainBinding.appUnderConstructView.getVisibility());
        HomeFlow.passDebounce();
        main.binding.mainBinding.appUnderConstructLoginBtn.performClick();
        assertEquals(AccountActivity.class.getName(), HomeFlow.nextStarted(main));
    }

    /** S4: forced signup asks a guest to log in, in a dialog that cannot be cancelled. */
    @Test
    public void forcedSignupAsksAGuestToLogIn() {
        MainActivity main = homeWith("forceSignup", "1");
        HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(HomeFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("برای استفاده از برنامه وارد شوید"));
        HomeFlow.passDebounce();
        ShadowDialog.getLatestDialog().findViewById(ir.almelix.mpapp.R.id.ok_btn_text).performClick();
        assertEquals(AccountActivity.class.getName(), HomeFlow.nextStarted(main));
    }
}
