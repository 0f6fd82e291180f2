/*
 * Shows one support ticket and its replies for the logged-in user. onCreate resolves the
 * dark-theme state, styles the status and navigation bars and the window flags, binds the layout
 * by hand, reads the ticket id and subject from the launching intent and styles every widget. It
 * then builds an OnlineDAO whose completion callback loads the replies and the ticket status and
 * wires the refresh button. loadTicketReplies and loadTicket each set a listener on that shared
 * DAO before queuing their request, so they must only run after the DAO has completed. onDestroy
 * closes the session opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.TicketShowBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.TicketCallback;
import ir.almelix.mpapp.dataproviders.TicketRepliesCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public class TicketShowActivity extends AppCompatActivity {
    /**
     * Loaded from the session in onCreate; appConfig and appText below are taken from it and drive
     * almost all styling and text.
     */
    public RootConfig rootConfig;
    public AppText appText;
    public AppConfig appConfig;
    public FontManager typefaces;
    public SessionManager session;
    public ThemePreferences themePrefs;
    /**
     * Resolved theme state for this screen; it can differ from the stored preference until the
     * follow-system check in onCreate has run.
     */
    public boolean darkTheme;
    /**
     * Both this field and selfActivity hold this same activity and are used interchangeably as the
     * Context passed to helpers.
     */
    public TicketShowActivity activityRef;
    public TicketShowActivity selfActivity;
    /**
     * Shared by both load methods; each one sets its own listener field on it before sending a
     * request.
     */
    public OnlineDAO onlineDao;
    public TicketShowBinding binding;
    public NativeStringParser stringParser;
    public String ticketSubject;
    /**
     * Empty until the "ticket_id" intent extra is read; it is sent with both requests.
     */
    public String ticketId;
    public int requestLimit;
    public int requestOffset;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityRef = this;
        this.selfActivity = this;
        this.session = new SessionManager(this);
        this.themePrefs = new ThemePreferences(this.selfActivity);
        this.typefaces = new FontManager(this.selfActivity);
        this.rootConfig = this.session.getRootConfig();
        this.appConfig = this.rootConfig.getAppConfig();
        this.appText = this.rootConfig.getAppText();

        // apply dark theme
        this.activityRef.getLayoutInflater();
        this.activityRef.getWindow();
        // The app's default theme only applies while the user has never changed it, meaning the
        // stored flag is empty or "0"; once it holds anything else, the stored choice is kept
        // untouched.
        ThemePreferences themeSettings = new ThemePreferences(this.activityRef);
        String changedByUser = themeSettings.getString("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = this.appConfig.getAppStartWithDarkTheme();
            // On API 29 and up, both "depend_on_device" values follow the system and use the
            // night_mode string resource, treated as night when it equals "night". They differ
            // only below 29, where "_but_yes" falls back to dark and "_but_no" falls back to
            // light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themeSettings.setFollowSystemTheme(true);
                    if (this.activityRef.getResources().getString(R.string.night_mode).equals("night")) {
                        themeSettings.setDarkTheme(true);
                    } else {
                        themeSettings.setDarkTheme(false);
                    }
                } else {
                    themeSettings.setFollowSystemTheme(false);
                    themeSettings.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themeSettings.setFollowSystemTheme(true);
                    if (this.activityRef.getResources().getString(R.string.night_mode).equals("night")) {
                        themeSettings.setDarkTheme(true);
                    } else {
                        themeSettings.setDarkTheme(false);
                    }
                } else {
                    themeSettings.setFollowSystemTheme(false);
                    themeSettings.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themeSettings.setFollowSystemTheme(false);
                themeSettings.setDarkTheme(true);
            } else {
                themeSettings.setFollowSystemTheme(false);
                themeSettings.setDarkTheme(false);
            }
        }

        // get dark theme state
        this.darkTheme = this.themePrefs.isDarkTheme();
        ThemePreferences systemThemeSettings = new ThemePreferences(this.activityRef);
        boolean dark = this.darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && systemThemeSettings.isFollowSystemTheme()) {
            if (this.activityRef.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemeSettings.setDarkTheme(true);
                dark = true;
            } else {
                systemThemeSettings.setDarkTheme(false);
                dark = false;
            }
        }
        this.darkTheme = dark;

        // apply environment colors
        Window window = this.activityRef.getWindow();
        ThemePreferences windowSettings = new ThemePreferences(this.activityRef);
        // The bar colors read the stored flag through a fresh preferences object, not the local
        // dark value; the block above has already written the two to agree when follow-system is
        // on.
        if (windowSettings.isDarkTheme()) {
            View decorView = window.getDecorView();
            // Clearing the light-status-bar bit makes the system draw light icons, suited to the
            // dark bar that StatusBarHelper applies.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this.appConfig, window);
        } else if (this.appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // Light mode puts dark status bar icons on a white bar.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(this.appConfig, window);
        }
        // Below API 27, this code never sets the light-navigation-bar bit; a light mode gets a
        // light gray bar while the system icons keep their default look.
        if (sdkInt < 27) {
            if (windowSettings.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(this.appConfig, window);
            } else if (this.appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(this.appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowSettings.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Same approach as the status bar: the light-navigation bit is cleared so the nav
                // icons stay light on the dark bar.
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, this.appConfig, window);
            } else if (this.appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(this.appConfig, window);
            }
        }
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps view; it
        // is explicitly cleared otherwise so the flag always matches the current config.
        if (ScreenSecurity.matches(this.appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowSettings.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // check limit orientation
        switch (this.appConfig.getOrientationLimit()) {
            case "full_user":
                this.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                this.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                this.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                this.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                this.activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // check layout direction
        if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
            this.activityRef.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            this.activityRef.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // bind layout
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_show, null, false);
        // Holds the id currently being looked up, so that if any lookup returns null the exception
        // at the end names that view. For example, a layout without close_ticket_text leaves it
        // set to R.id.close_ticket_text when the chain breaks.
        int i = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            i = R.id.actionbar_subject;
            TextView actionbarSubject = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_subject);
            if (actionbarSubject != null) {
                i = R.id.actionbar_title;
                TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
                if (actionbarTitle != null) {
                    i = R.id.back_icon;
                    IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
                    if (backIcon != null) {
                        i = R.id.close_explain_text;
                        TextView closeExplainText = (TextView) ViewBindings.findChildViewById(view, R.id.close_explain_text);
                        if (closeExplainText != null) {
                            i = R.id.close_ticket_card;
                            CardView closeButtonContainer = (CardView) ViewBindings.findChildViewById(view, R.id.close_ticket_card);
                            if (closeButtonContainer != null) {
                                i = R.id.close_ticket_text;
                                TextView closeTicketText = (TextView) ViewBindings.findChildViewById(view, R.id.close_ticket_text);
                                if (closeTicketText != null) {
                                    i = R.id.coor;
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coor);
                                    if (coordinatorLayout != null) {
                                        i = R.id.loading;
                                        AVLoadingIndicatorView loadingBar = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
                                        if (loadingBar != null) {
                                            i = R.id.loading_status;
                                            AVLoadingIndicatorView loadingBarStatus = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading_status);
                                            if (loadingBarStatus != null) {
                                                i = R.id.new_reply_card;
                                                CardView newReplyCard = (CardView) ViewBindings.findChildViewById(view, R.id.new_reply_card);
                                                if (newReplyCard != null) {
                                                    i = R.id.new_reply_text;
                                                    TextView newReplyText = (TextView) ViewBindings.findChildViewById(view, R.id.new_reply_text);
                                                    if (newReplyText != null) {
                                                        i = R.id.recyclerview;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);
                                                        if (recyclerView != null) {
                                                            i = R.id.refresh;
                                                            IconicsImageView refreshButton = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.refresh);
                                                            if (refreshButton != null) {
                                                                // The inflated root must itself be a LinearLayout;
                                                                // it is passed to the binding twice and later used
                                                                // as the snackbar and dialog parent through
                                                                // binding.rootLayout.
                                                                LinearLayout root = (LinearLayout) view;
                                                                i = R.id.status_value;
                                                                TextView statusValue = (TextView) ViewBindings.findChildViewById(view, R.id.status_value);
                                                                if (statusValue != null) {
                                                                    i = R.id.ticket_show_bottom_root;
                                                                    LinearLayout ticketShowBootombRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ticket_show_bottom_root);
                                                                    if (ticketShowBootombRoot != null) {
                                                                        TicketShowBinding ticketShowBinding = new TicketShowBinding(root, actionbar, actionbarSubject, actionbarTitle, backIcon, closeExplainText, closeButtonContainer, closeTicketText, loadingBar, loadingBarStatus, newReplyCard, newReplyText, recyclerView, refreshButton, root, statusValue, ticketShowBootombRoot);
                                                                        this.binding = ticketShowBinding;
                                                                        setContentView(root);
                                                                        Intent intent = getIntent();
                                                                        this.ticketId = "";
                                                                        // Without a ticket id, a snackbar reports it and
                                                                        // finish() is requested.
                                                                        if (intent.hasExtra("ticket_id")) {
                                                                            this.ticketId = intent.getStringExtra("ticket_id");
                                                                        } else {
                                                                            AppUtils.showSnackbar(this.appConfig, this.activityRef, this.binding.rootLayout, "no ticket_id defined");
                                                                            finish();
                                                                        }
                                                                        // The subject is optional and is only shown under
                                                                        // the title, so a missing extra just leaves that
                                                                        // line empty.
                                                                        if (intent.hasExtra("ticket_subject")) {
                                                                            this.ticketSubject = intent.getStringExtra("ticket_subject");
                                                                        } else {
                                                                            this.ticketSubject = "";
                                                                        }

                                                                        /*
                                                                            ------------------------------------------
                                                                            ------------ initialize widgets ---------
                                                                            ------------------------------------------

                                                                        */
                                                                        this.binding.backIcon.setIcon(AppUtils.loadIcon(this.appConfig.getBackArrowIconCode()));
                                                                        this.binding.actionbarTitle.setText(this.appText.getTicket());
                                                                        EnvironmentFont.applyFont(this.appConfig, this.typefaces, true, this.binding.actionbarTitle);
                                                                        this.binding.actionbarSubject.setText(this.ticketSubject);
                                                                        EnvironmentFont.applyFont(this.appConfig, this.typefaces, true, this.binding.actionbarSubject);
                                                                        // Hidden at start. The text is opaque white.
                                                                        this.binding.statusValue.setVisibility(View.GONE);
                                                                        this.binding.statusValue.setTextColor(Color.WHITE);
                                                                        EnvironmentFont.applyFont(this.appConfig, this.typefaces, true, this.binding.statusValue);
                                                                        // With a light action bar, the icons and titles get
                                                                        // the dark #202020 tint through themedColor.
                                                                        // Otherwise they are plain white.
                                                                        if (this.appConfig.getLightActionBar().equals("1")) {
                                                                            this.binding.backIcon.setColorFilter(AppUtils.themedColor(5, this.selfActivity, "#202020", this.darkTheme), PorterDuff.Mode.SRC_IN);
                                                                            this.binding.actionbarTitle.setTextColor(AppUtils.themedColor(5, this.selfActivity, "#202020", this.darkTheme));
                                                                            this.binding.actionbarSubject.setTextColor(AppUtils.themedColor(5, this.selfActivity, "#202020", this.darkTheme));
                                                                            this.binding.refresh.setColorFilter(AppUtils.themedColor(5, this.selfActivity, "#202020", this.darkTheme));
                                                                        } else {
                                                                            // -1 is the ARGB int 0xFFFFFFFF, the same opaque
                                                                            // white set on the titles.
                                                                            this.binding.backIcon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                                                                            this.binding.actionbarTitle.setTextColor(Color.WHITE);
                                                                            this.binding.actionbarSubject.setTextColor(Color.WHITE);
                                                                            this.binding.refresh.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                                                                        }

                                                                        // The action bar background has separate config
                                                                        // colors for dark and light themes.
                                                                        if (this.darkTheme) {
                                                                            this.binding.actionbar.setBackgroundColor(AppUtils.parseColor(this.appConfig.getDarkThemeMainActionbarBackgroundColor()));
                                                                        } else {
                                                                            this.binding.actionbar.setBackgroundColor(AppUtils.parseColor(this.appConfig.getActionBarColor()));
                                                                        }

                                                                        // Tapping the back arrow triggers an action built
                                                                        // from this activity.
                                                                        this.binding.backIcon.setOnClickListener(new TicketShowFinishAction(this));
                                                                        LinearLayout linearLayout = this.binding.rootLayout;
                                                                        AppConfig appConfig = this.appConfig;
                                                                        linearLayout.setBackgroundColor(AppUtils.themedBackgroundColor(appConfig, this.selfActivity, this.darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
                                                                        // Both spinners share the configured indicator model
                                                                        // and color: loading covers the replies list and
                                                                        // loadingStatus covers the status label.
                                                                        this.binding.loading.setIndicator(this.appConfig.getLoadingModel());
                                                                        ViewUtils.setLoadingColor(this.appConfig, this.binding.loading);
                                                                        this.binding.loadingStatus.setIndicator(this.appConfig.getLoadingModel());
                                                                        ViewUtils.setLoadingColor(this.appConfig, this.binding.loadingStatus);
                                                                        // The refresh button stays hidden until the DAO
                                                                        // reports completion, so no reload can be started
                                                                        // before the DAO is ready.
                                                                        this.binding.refresh.setVisibility(View.GONE);

                                                                        this.binding.closeExplainText.setText(this.appText.getSendNewReplyToReopenTicket());
                                                                        EnvironmentFont.applyFont(this.appConfig, this.typefaces, false, this.binding.closeExplainText);
                                                                        // The explanatory text uses the config's transparent
                                                                        // text color passed through themedColor, so it reads
                                                                        // as secondary text.
                                                                        this.binding.closeExplainText.setTextColor(AppUtils.themedColor(3, this.selfActivity, this.appConfig.getAppEnvironmentTransparentTextColor(), this.darkTheme));
                                                                        this.binding.closeTicketText.setTextColor(Color.WHITE);
                                                                        this.binding.newReplyText.setTextColor(Color.WHITE);
                                                                        this.binding.closeTicketText.setText(this.appText.getCloseTicket());
                                                                        this.binding.newReplyText.setText(this.appText.getSendNewTicketReply());
                                                                        EnvironmentFont.applyFont(this.appConfig, this.typefaces, false, this.binding.closeTicketText);
                                                                        EnvironmentFont.applyFont(this.appConfig, this.typefaces, false, this.binding.newReplyText);
                                                                        this.binding.closeTicketCard.setCardBackgroundColor(AppUtils.parseColor(this.appConfig.getCloseTicketButtonColor()));
                                                                        CardColorBinder.applyCardBackgroundColor(this.appConfig, this.binding.newReplyCard);
                                                                        // Both action cards share one corner radius taken
                                                                        // from the config.
                                                                        this.binding.closeTicketCard.setRadius(AppStyleProvider.cornerRadiusPx(this.appConfig));
                                                                        this.binding.newReplyCard.setRadius(AppStyleProvider.cornerRadiusPx(this.appConfig));
                                                                        View view3 = this.binding.ticketShowBottomRoot;
                                                                        AppConfig appConfig2 = this.appConfig;
                                                                        view3.setBackgroundColor(AppUtils.themedBackgroundColor(appConfig2, this.selfActivity, this.darkTheme, appConfig2.getAppEnvironmentBackgroundOfTextsColor(), 5));
                                                                        // The bottom action area and the close explanation
                                                                        // both start hidden.
                                                                        this.binding.ticketShowBottomRoot.setVisibility(View.GONE);
                                                                        this.binding.closeExplainText.setVisibility(View.GONE);
                                                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                                                        gradientDrawable.setCornerRadius(AppUtils.dpToPx(40));
                                                                        AppConfig appConfig3 = this.appConfig;
                                                                        gradientDrawable.setColor(AppUtils.themedBackgroundColor(appConfig3, this.selfActivity, this.darkTheme, appConfig3.getMainAppElementsColor(), 1));
                                                                        this.binding.refresh.setVisibility(View.GONE);

                                                                        // initial dao and load data
                                                                        this.onlineDao = new OnlineDAO(this.appText, this.appConfig, this.selfActivity, new OnlineDAO.CompletionListener() {
                                                                            @Override
                                                                            public final void onComplete() {
                                                                                // The parser is created here rather than earlier
                                                                                // because it is given the DAO.
                                                                                TicketShowActivity.this.stringParser = new NativeStringParser(TicketShowActivity.this.activityRef, TicketShowActivity.this.onlineDao);
                                                                                TicketShowActivity.this.binding.refresh.setVisibility(View.VISIBLE);
                                                                                // Replies are requested before the ticket. If the
                                                                                // user is logged out, only loadTicketReplies shows
                                                                                // the login dialog and loadTicket does nothing, so
                                                                                // the user sees one prompt rather than two.
                                                                                TicketShowActivity.loadTicketReplies(TicketShowActivity.this);
                                                                                TicketShowActivity.loadTicket(TicketShowActivity.this);
                                                                                // The refresh listener is attached only after the
                                                                                // first loads are queued, and the button is made
                                                                                // visible just above.
                                                                                TicketShowActivity.this.binding.refresh.setOnClickListener(new TicketShowReloadAction(TicketShowActivity.this));
                                                                            }

                                                                            @Override
                                                                            public final void onError(String message) {
                                                                                // On DAO failure, only a toast is shown; the refresh
                                                                                // button stays hidden, so this screen offers no
                                                                                // retry.
                                                                                AppUtils.showToast(TicketShowActivity.this.selfActivity, "Error: " + message);
                                                                            }
                                                                        });
                                                                        // Reached only when every required view was found;
                                                                        // it skips the exception below.
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null; i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Requests the reply list for the current ticket. While it is pending, the spinner is shown
     * and the list is hidden.
     */
    public static void loadTicketReplies(TicketShowActivity activity) {
        if (activity.session.isLoggedIn()) {
            activity.binding.loading.setVisibility(View.VISIBLE);
            activity.binding.recyclerview.setVisibility(View.GONE);
            OnlineDAO onlineDAO = activity.onlineDao;
            String valueOf = activity.session.getUserId();
            String valueOf2 = activity.ticketId;
            // The listener is set on the DAO before the request is queued, so it is in place when
            // the response arrives; the queued callback receives only the DAO.
            onlineDAO.webListener = new TicketShowCallback(activity);
            HashMap hashMap = new HashMap();
            // Sends the package name, user id and ticket id as the request parameters, under the
            // "Ticket" group and the "get_ticket_replys" action.
            hashMap.put("packagename", "com.example.client");
            hashMap.put("user_id", valueOf);
            hashMap.put("ticket_id", valueOf2);
            // enqueue sends the request asynchronously, so this method returns at once and the
            // views keep their loading state until a callback changes them.
            onlineDAO.api.request(new MajorRequestJson(onlineDAO.authToken, "Ticket", "get_ticket_replys", hashMap)).enqueue(new TicketRepliesCallback(onlineDAO));
            return;
        }
        // A logged-out user gets a dialog with an error title, a login-required message, and login
        // and cancel buttons; the listener built from this activity handles the choice.
        new DialogHelper(activity.binding.rootLayout, activity.activityRef, activity.session, activity.rootConfig).showCustomDialog(false, activity.appText.getError(), activity.appText.getYouNeedLoginToAccessThis(), activity.appText.getLogin(), activity.appText.getCancel(), "", new TicketShowFormListener(activity));
    }

    /**
     * Requests the ticket itself, which is used for its status. The status label is hidden and its
     * own spinner shown while the request is pending.
     */
    public static void loadTicket(TicketShowActivity activity) {
        if (activity.session.isLoggedIn()) {
            // If the user is not logged in, nothing happens here; the login prompt comes from
            // loadTicketReplies.
            activity.binding.statusValue.setVisibility(View.GONE);
            activity.binding.loadingStatus.setVisibility(View.VISIBLE);
            OnlineDAO onlineDAO = activity.onlineDao;
            String valueOf = activity.session.getUserId();
            String valueOf2 = activity.ticketId;
            // Stored in syncListener, a different field from the webListener used for replies, so
            // queuing this request does not replace the replies listener while both are pending.
            onlineDAO.syncListener = new TicketLoadCallback(activity);
            HashMap hashMap = new HashMap();
            hashMap.put("packagename", "com.example.client");
            hashMap.put("user_id", valueOf);
            hashMap.put("ticket_id", valueOf2);
            // Besides the replies parameters, this request also carries the device name and a
            // device id read through the DAO's context.
            hashMap.put("device_name", AppUtils.getDeviceName());
            hashMap.put("device_id", AppUtils.getDeviceId(onlineDAO.context));
            onlineDAO.api.request(new MajorRequestJson(onlineDAO.authToken, "Ticket", "get_ticket", hashMap)).enqueue(new TicketCallback(onlineDAO));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SessionManager sessionManager = this.session;
        if (sessionManager != null) {
            sessionManager.close();
        }
    }
}
