/*
 * Shows the signed-in user's support tickets in a list with pull-to-refresh and a button for
 * writing a new ticket. onCreate settles the dark or light theme from the user's choice, the app
 * config and the system night mode, then styles the window and inflates the layout into a
 * TicketsBinding. Next it builds an OnlineDAO, and only once that reports completion are swipe
 * refresh and the first loadTickets call set up. loadTickets installs a TicketsViewListener as the
 * DAO's cacheListener and enqueues a Ticket/get_tickets request; the listener then shows the list,
 * the empty state or an error dialog. The fields are shared by onCreate, the listeners and
 * loadTickets, so loadTickets needs binding and onlineDAO to be assigned first.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import adapters.TicketAdapter;
import app.layout.TicketsBinding;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.TicketsListCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Every field is public and assigned in onCreate, apart from the counters, which keep their
 * initial values.
 */
public class TicketsActivity extends AppCompatActivity {
    public FontManager fontManager;

    public SessionManager appSession;
    public ThemePreferences preferences;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public OnlineDAO onlineDAO;
    public NativeStringParser stringParser;

    public TicketsBinding binding;
    public LayoutInflater inflater;



    public boolean isDarkTheme;

    public int currentPage = 1;
    public int loadingCount, errorCount;

    /**
     * context and host both hold this same activity; they are assigned first in onCreate and are
     * used by the anonymous listeners in place of TicketsActivity.this.
     */
    public TicketsActivity context;
    public TicketsActivity host;




    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the one a tapped ticket is opened with, so a RESULT_OK from that
        // screen starts a fresh load and any change made there shows up in the list.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                loadTickets();
            }
        }
        // Runs for every result, including 111, after any reload has been queued.
        AppUtils.handleActivityResult(requestCode, resultCode, preferences, context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These must be set before anything else, because ThemePreferences, FontManager and the
        // later callbacks all receive them.
        context = this;
        host = this;
        appSession = new SessionManager(this);
        preferences = new ThemePreferences(host);
        fontManager = new FontManager(host);

        // appConfig and appText both come from the session's root config, so the rest of onCreate
        // depends on getRootConfig returning a usable object.
        rootConfig = appSession.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = context.getLayoutInflater();




        //--------Set alternative theme of app if it is needed!---------
        ThemePreferences themePreferences = new ThemePreferences(context);
        // The config's start setting only decides the theme when the stored user flag is empty or
        // "0". For example, "depend_on_device_but_yes" on API 28 stores not-following-system with
        // dark on, while on API 29 or higher it follows the system and copies its night state.
        String changedByUser = themePreferences.getString("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowingSystem(true);
                    // The night_mode string resource is used as the system night indicator: the
                    // value "night" selects dark.
                    if (context.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowingSystem(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowingSystem(true);
                    if (context.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowingSystem(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePreferences.setFollowingSystem(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowingSystem(false);
                themePreferences.setDarkTheme(false);
            }
        }
        //--------Set alternative theme of app if it is needed!---------



        isDarkTheme = preferences.isDarkTheme();
        //-----Follow the system night mode when the app is set to do so------
        ThemePreferences systemThemePreferences = new ThemePreferences(context);
        int sdkInt = Build.VERSION.SDK_INT;
        // This runs on every launch while the following-system flag is set on API 29 or higher,
        // even after the user has changed the theme, so the stored flag and isDarkTheme stay in
        // step with the system.
        if (sdkInt >= 29 && systemThemePreferences.isFollowingSystem()) {
            if (context.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                isDarkTheme = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                isDarkTheme = false;
            }
        }


        //----- Set statusbar -----
        Window window = context.getWindow();
        // A fresh ThemePreferences reads back the dark flag resolved above, so the system bars
        // match the chosen theme.
        ThemePreferences windowPreferences = new ThemePreferences(context);
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // Dark theme clears the light-status-bar flag so the bar icons are drawn light, then
            // StatusBarHelper applies the dark colouring.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }


        //----- Set navigationbar -----
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }


        //----- Set Disable screen shot -----
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }


        //----- Set Keep screen on -----
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        //----- Set Orientation -----
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }


        //----- Set App layout direction (ltr and rtl) -----
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }



        AppUtils.applyScreenMode(preferences, context);


        // The layout is inflated with no parent, and each requireView call throws at startup,
        // naming the resource, if that id is missing from the layout.
        View view = getLayoutInflater().inflate(R.layout.activity_tickets, null, false);
        LinearLayout actionbar = (LinearLayout) requireView(view, R.id.actionbar);
        TextView actionbarTitle = (TextView) requireView(view, R.id.actionbar_title);
        IconicsImageView backIcon = (IconicsImageView) requireView(view, R.id.back_icon);
        // coor is looked up only to assert that it exists; it is not kept or passed to the
        // binding.
        requireView(view, R.id.coor);
        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) requireView(view, R.id.loading);
        IconicsImageView nothingFoundIcon = (IconicsImageView) requireView(view, R.id.nothing_found_icon);
        TextView nothingFoundText = (TextView) requireView(view, R.id.nothing_found_text);
        TextView nothingFoundText2 = (TextView) requireView(view, R.id.nothing_found_text2);
        LinearLayout nothingFoundView = (LinearLayout) requireView(view, R.id.nothing_found_view);
        RecyclerView recyclerview = (RecyclerView) requireView(view, R.id.recyclerview);
        // The layout root must be a LinearLayout, and it is passed to TicketsBinding twice: first
        // as the root and again between recyclerview and swipeLayout.
        LinearLayout root = (LinearLayout) view;
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) requireView(view, R.id.swipe_layout);
        IconicsImageView writeNew = (IconicsImageView) requireView(view, R.id.write_new);
        binding = new TicketsBinding(root, actionbar, actionbarTitle, backIcon, loading, nothingFoundIcon,
                nothingFoundText, nothingFoundText2, nothingFoundView, recyclerview, root, swipeLayout, writeNew);
        setContentView(root);

        binding.actionbarTitle.setText(appText.getTickets());
        AppUtils.setupActionbar(host, appConfig, fontManager, isDarkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        // Back simply finishes the activity without setting a result.
        binding.backIcon.setOnClickListener(e ->{
           finish();
        });


        binding.mainLayout.setBackgroundColor(AppUtils.getThemedColor(appConfig, host, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.loading);

        binding.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.getAdaptiveColor(1, host, appConfig.getNothingFoundIconColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(appText.getNoTicketHasFounded());
        binding.nothingFoundText.setTextColor(AppUtils.getAdaptiveColor(3, host, appConfig.getNothingFoundTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.nothingFoundText);
        binding.nothingFoundText2.setText(appText.getWithPlusButtonCreateFirstTicket());
        binding.nothingFoundText2.setTextColor(AppUtils.getAdaptiveColor(2, host, appConfig.getNothingFoundTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.nothingFoundText2);

        // The empty-state views start hidden; each load decides whether to show them.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);
        binding.nothingFoundText2.setVisibility(View.GONE);

        // Rounded background for the new-ticket button: a 40dp radius converted to pixels, filled
        // with the main elements colour, with the icon tinted in the button text colour.
        final GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtils.dpToPx(40));
        gd.setColor(AppUtils.getThemedColor(appConfig, host, isDarkTheme, appConfig.getMainAppElementsColor(), 1));
        binding.writeNew.setBackground(gd);
        binding.writeNew.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        binding.writeNew.setIcon(AppUtils.getIcon(appConfig.getCreateNewTicketIconCode()));

        // The new-ticket dialog reloads the list itself once the ticket is sent
        binding.writeNew.setOnClickListener(new CreateTicketDialogRunnable(host));


        // Swipe refresh, stringParser and the first load are only wired once the DAO completes; if
        // it reports an error instead, a toast is shown and no tickets are requested.
        onlineDAO = new OnlineDAO(appText, appConfig, host, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(context, onlineDAO);
                binding.swipeLayout.setOnRefreshListener(() -> {
                    // The swipe spinner is cleared at once because loadTickets shows its own
                    // loading indicator, and both result callbacks clear it again anyway.
                    binding.swipeLayout.setRefreshing(false);
                    loadTickets();
                });
                loadTickets();
            }

            @Override
            public void onError(String error) {
                AppUtils.showToast(host, "Error: " + error);
            }
        });


    }

    /**
     * Looks the id up among root's descendants through ViewBindings and fails fast with a
     * NullPointerException naming the resource, instead of returning null.
     */
    private static View requireView(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before onCreate assigned the session.
        if(appSession != null)
            appSession.close();

    }

    /**
     * Needs binding and onlineDAO to be set. A logged-out user gets the logout dialog and no
     * request is sent.
     */
    public final void loadTickets(){
        if(appSession.isLoggedIn()){
            binding.loading.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
            binding.nothingFoundIcon.setVisibility(View.GONE);
            binding.nothingFoundText.setVisibility(View.GONE);
            binding.nothingFoundText2.setVisibility(View.GONE);
            binding.nothingFoundView.setVisibility(View.GONE);

            String userId = appSession.getUserId();
            // Each call replaces the DAO's cacheListener, so only the latest listener can be
            // reached through it. Both callbacks return early once the activity is destroyed,
            // since a response can arrive after the screen has closed.
            onlineDAO.cacheListener = new TicketsViewListener() {
                @Override
                public void onLoaded(List<Ticket> tickets) {
                    if(context.isDestroyed())
                        return;

                    binding.swipeLayout.setRefreshing(false);
                    binding.loading.setVisibility(View.GONE);
                    binding.recyclerview.setVisibility(View.VISIBLE);

                    // A non-empty list gets a new layout manager and adapter on every load,
                    // replacing the previous ones. An empty list shows the empty state with
                    // whatever text nothingFoundText currently holds.
                    if(tickets.size() > 0){
                        binding.recyclerview.setVisibility(View.VISIBLE);

                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                        binding.recyclerview.setLayoutManager(linearLayoutManager);
                        binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        TicketAdapter adapter = new TicketAdapter(tickets, rootConfig, fontManager, context, isDarkTheme);
                        binding.recyclerview.setAdapter(adapter);

                        // A tap opens the ticket for request code 111 (TicketOpenClick); the
                        // position indexes the same list the adapter was built from.
                        adapter.listener = new TicketClickListener(context, tickets);

                    }else{
                        binding.recyclerview.setVisibility(View.GONE);
                        binding.nothingFoundIcon.setVisibility(View.VISIBLE);
                        binding.nothingFoundText.setVisibility(View.VISIBLE);
                        binding.nothingFoundText2.setVisibility(View.VISIBLE);
                        binding.nothingFoundView.setVisibility(View.VISIBLE);
                    }

                }
                @Override
                public void onError(SimpleError error) {
                    if(context.isDestroyed())
                        return;

                    binding.swipeLayout.setRefreshing(false);
                    binding.loading.setVisibility(View.GONE);
                    binding.recyclerview.setVisibility(View.GONE);

                    // Code 26404 is shown as the empty state, with the server's message as the
                    // main text and the plus-button hint restored. Every other error opens a
                    // dialog with the message and leaves the list hidden until the next refresh.
                    if(error.getErrorCode() == 26404) {
                        //the user has no tickets yet
                        binding.nothingFoundIcon.setVisibility(View.VISIBLE);
                        binding.nothingFoundText.setText(error.getErrorMessage());
                        binding.nothingFoundText.setVisibility(View.VISIBLE);
                        binding.nothingFoundText2.setVisibility(View.VISIBLE);
                        binding.nothingFoundText2.setText(appText.getWithPlusButtonCreateFirstTicket());
                        binding.nothingFoundView.setVisibility(View.VISIBLE);
                    }else{
                        final DialogHelper d = new DialogHelper(binding.mainLayout, context, appSession, rootConfig);
                        d.showSuperSimpleDialog(appText.getError(), error.getErrorMessage(), false);
                    }

                }
            };
            // The request parameters are the package name, the session's user id, and the device
            // name and id, all in a raw HashMap.
            HashMap map = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
            map.put("device_name", AppUtils.getDeviceName());
            map.put("device_id", AppUtils.getDeviceId(onlineDAO.context));
            // Targets module "Ticket", action "get_tickets", authorised with the DAO's authToken.
            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.authToken, "Ticket", "get_tickets", map);
            // enqueue returns at once; the loading view stays visible until TicketsListCallback
            // reports through the cacheListener set above.
            onlineDAO.api.request(requestJson).enqueue(new TicketsListCallback(onlineDAO));
        }else{
            final DialogHelper d = new DialogHelper(binding.mainLayout, context, appSession, rootConfig);
            d.showLogoutDialog(appText.getYouNeedLoginToAccessThis(), true);
        }
    }

    /**
     * Receives the ticket list of Ticket/get_tickets (TicketsListCallback reads it from the DAO's
     * cacheListener).
     */
    public interface TicketsViewListener extends OnlineDAO.CacheListener {
        /**
         * Receives the parsed list, which may be empty; the activity shows an empty list as the
         * empty state.
         */
        void onLoaded(List<Ticket> tickets);

        /**
         * Receives failures carrying a code and a message; the activity treats code 26404 as "no
         * tickets".
         */
        void onError(SimpleError error);
    }
}
