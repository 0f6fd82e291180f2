/*
 * Shows the comments of one post and lets the user write a new comment or a reply. onCreate
 * resolves the dark or light theme from stored preferences and the app config, then styles the
 * system bars and sets the window flags, orientation and layout direction. It binds the layout by
 * hand and reads post_id from the launching intent. It then builds an OnlineDAO, and only when
 * that reports completion are the write button and the first loadComments call enabled.
 * showSendCommentDialog builds the comment form with a small multiplication captcha whose operands
 * live on the activity, where the submit action receives them together with the dialog's views.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.layout.CommentsBinding;
import app.layout.ContactFormBinding;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.CommentsCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;

import java.util.HashMap;

public class CommentsActivity extends AppCompatActivity {
    /**
     * Id of the post whose comments are shown, taken from the "post_id" intent extra; it stays the
     * empty string when the extra is absent.
     */
    public String postId;
    public CommentsBinding binding;
    /**
     * Captcha operands, written each time showSendCommentDialog opens a dialog, so only the most
     * recently opened dialog's numbers are held here.
     */
    public int firstNumber;
    public int secondNumber;
    public RootConfig rootConfig;
    public OnlineDAO onlineDAO;
    public SessionManager userSession;
    public ThemePreferences themePreferences;
    public AppConfig appConfig;
    public AppText appText;
    public FontManager fontProvider;
    public NativeStringParser stringParser;
    /**
     * Set to this in onCreate, like hostActivity, so both fields name the same activity instance.
     */
    public CommentsActivity context;
    /**
     * Resolved during onCreate from ThemePreferences, and possibly overridden by the device night
     * mode, before any view is styled; every color lookup below passes it along.
     */
    public boolean darkTheme;
    public LayoutInflater layoutInflater;
    public CommentsActivity hostActivity;

    /**
     * Starts one comment fetch for the activity's post; the method only issues the request and
     * returns, and the result is handled asynchronously.
     */
    public static void loadComments(CommentsActivity activity, boolean firstLoad) {
        // The spinner stays visible and the list stays hidden until the response handling changes
        // them.
        activity.binding.loading.setVisibility(View.VISIBLE);
        activity.binding.recyclerview.setVisibility(View.GONE);
        OnlineDAO repository = activity.onlineDAO;
        String postId = activity.postId;
        // The listener is assigned before the request is enqueued so it is already on the
        // repository when the call goes out; each call replaces the previous listener, and
        // firstLoad is carried into it so the response side can tell the initial load from later
        // reloads.
        repository.tokenListener = new CommentsResponseCallback(activity, firstLoad);
        // Request parameters are the fixed packagename, the post id and two device identifiers
        // read through AppUtils; an empty postId is sent as is.
        HashMap parameters = MapBuilder.of("packagename", "com.example.client", "post_id", postId);
        parameters.put("device_name", AppUtils.getDeviceName());
        parameters.put("device_id", AppUtils.getDeviceId(repository.context));
        // The repository's auth token is sent with the "Comment" target and "get" action, so
        // OnlineDAO must already be set up, which onCreate ensures by calling this only from
        // onComplete.
        MajorRequestJson request = new MajorRequestJson(repository.authToken, "Comment", "get", parameters);
        // CommentsCallback is given the repository, which at this point carries the listener set
        // above.
        repository.api.request(request).enqueue(new CommentsCallback(repository));
    }

    /**
     * Builds and shows the form for a new comment, or for a reply when isReply is true; parentNote
     * is appended to the reply header and parentNoteParentId is handed to the submit action.
     */
    public static void showSendCommentDialog(CommentsActivity activity, boolean isReply, String parentNote, int parentNoteParentId) {
        String dialogStylish = activity.appConfig.getDialogType();
        int androidThmeId = AppUtils.getDialogTheme(dialogStylish, activity.darkTheme);
        View view = activity.layoutInflater.inflate(R.layout.dialog_send_new_comment, null, false);
        // i always holds the id of the view being looked up, so if a lookup returns null the
        // exception at the end names that exact view.
        int i = R.id.captcha_et;
        EditText captchaEt = ((EditText) ViewBindings.findChildViewById(view, R.id.captcha_et));
        if (captchaEt != null) {
            i = R.id.captcha_tv;
            TextView captchaTv = ((TextView) ViewBindings.findChildViewById(view, R.id.captcha_tv));
            if (captchaTv != null) {
                i = R.id.close;
                IconicsImageView close = ((IconicsImageView) ViewBindings.findChildViewById(view, R.id.close));
                if (close != null) {
                    i = R.id.comment_et;
                    EditText commentEt = ((EditText) ViewBindings.findChildViewById(view, R.id.comment_et));
                    if (commentEt != null) {
                        i = R.id.comment_tv;
                        TextView commentTv = ((TextView) ViewBindings.findChildViewById(view, R.id.comment_tv));
                        if (commentTv != null) {
                            i = R.id.header_box;
                            LinearLayout headerBox = ((LinearLayout) ViewBindings.findChildViewById(view, R.id.header_box));
                            if (headerBox != null) {
                                i = R.id.header_tv;
                                TextView headerTv = ((TextView) ViewBindings.findChildViewById(view, R.id.header_tv));
                                if (headerTv != null) {
                                    i = R.id.loading;
                                    AVLoadingIndicatorView loading = ((AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading));
                                    if (loading != null) {
                                        i = R.id.name_et;
                                        EditText nameEt = ((EditText) ViewBindings.findChildViewById(view, R.id.name_et));
                                        if (nameEt != null) {
                                            i = R.id.name_tv;
                                            TextView nameTv = ((TextView) ViewBindings.findChildViewById(view, R.id.name_tv));
                                            if (nameTv != null) {
                                                i = R.id.rootdialog;
                                                LinearLayout rootdialog = ((LinearLayout) ViewBindings.findChildViewById(view, R.id.rootdialog));
                                                if (rootdialog != null) {
                                                    i = R.id.submit_card;
                                                    CardView submitCard = ((CardView) ViewBindings.findChildViewById(view, R.id.submit_card));
                                                    if (submitCard != null) {
                                                        i = R.id.submit_text;
                                                        TextView submitText = ((TextView) ViewBindings.findChildViewById(view, R.id.submit_text));
                                                        if (submitText != null) {
                                                            // The inflated root itself becomes the dialog
                                                            // content and the first argument of
                                                            // ContactFormBinding.
                                                            LinearLayout dialogRoot = (LinearLayout) view;
                                                            ContactFormBinding binding = new ContactFormBinding(dialogRoot, captchaEt, captchaTv, close, commentEt, commentTv, headerTv, loading, nameEt, nameTv, rootdialog, submitCard, submitText);
                                                            Dialog dialog;
                                                            // A dialog type of exactly "bottom" gives a bottom
                                                            // sheet; any other value, including empty, gives a
                                                            // plain dialog with the same theme id.
                                                            if (dialogStylish.equals("bottom")) {
                                                                dialog = new BottomSheetDialog(activity.context, androidThmeId);
                                                            } else {
                                                                dialog = new Dialog(activity.context, androidThmeId);
                                                            }
                                                            dialog.setContentView(dialogRoot);
                                                            dialog.setCancelable(true);
                                                            // Keeps the keyboard closed when the dialog opens,
                                                            // even though the form starts with text fields.
                                                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                                            if (!dialogStylish.equals("bottom")) {
                                                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so
                                                                // the plain dialog spans the screen width and is
                                                                // only as tall as its content; bottom sheets keep
                                                                // their own sizing.
                                                                dialog.getWindow().setLayout(-1, -2);
                                                            }

                                                            // A blank close icon code hides the button, but the
                                                            // icon, tint and listener below are still set on the
                                                            // hidden view.
                                                            if (activity.appConfig.getDialogCloseIconCode().trim().equals("")) {
                                                                close.setVisibility(View.GONE);
                                                            }
                                                            close.setIcon(AppUtils.getIcon(activity.appConfig.getDialogCloseIconCode()));
                                                            close.setColorFilter(AppUtils.parseColor(activity.appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                                            // The close button dismisses this dialog instance.
                                                            close.setOnClickListener(new DismissDialogAction(dialog));

                                                            GradientDrawable rootDialog = new GradientDrawable();
                                                            // Bottom sheets only round their top corners
                                                            if (dialogStylish.equals("bottom")) {
                                                                // GradientDrawable takes eight radii as x/y pairs
                                                                // for top-left, top-right, bottom-right and
                                                                // bottom-left, so only the first four entries are r;
                                                                // for example a configured radius of 12 becomes 12dp
                                                                // in pixels on the two top corners only.
                                                                float r = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius()));
                                                                rootDialog.setCornerRadii(new float[]{r, r, r, r, 0.0F, 0.0F, 0.0F, 0.0F});
                                                            } else {
                                                                rootDialog.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius())));
                                                            }
                                                            // The dialog background color is resolved from the
                                                            // account background color with the current dark
                                                            // flag.
                                                            rootDialog.setColor(AppUtils.resolveBackgroundColor(activity.appConfig, activity.context, activity.darkTheme, activity.appConfig.getAccountBackgroundColor(), 4));
                                                            rootdialog.setBackground(rootDialog);

                                                            loading.setIndicator(activity.appConfig.getLoadingModel());
                                                            loading.setIndicatorColor(AppUtils.parseColor(activity.appConfig.getLoadingColor()));
                                                            // The spinner is styled now but starts hidden.
                                                            loading.setVisibility(View.GONE);

                                                            // For a reply the header reads the localized reply
                                                            // prefix, a space, then parentNote; otherwise only
                                                            // the plain send-comment text is used.
                                                            if (isReply) {
                                                                headerTv.setText(activity.appText.getSendNewCommentInReply() + " " + parentNote);
                                                            } else {
                                                                headerTv.setText(activity.appText.getSendNewComment());
                                                            }
                                                            EnvironmentFont.applyFont(activity.appConfig, activity.fontProvider, true, headerTv);
                                                            headerTv.setTextColor(AppUtils.resolveTextColor(5, activity.hostActivity, activity.appConfig.getAppEnvironmentHeaderTextsColor(), activity.darkTheme));

                                                            EnvironmentFont.applyFont(activity.appConfig, activity.fontProvider, false, nameTv);
                                                            nameTv.setText(activity.appText.getShowName());
                                                            nameTv.setTextColor(AppUtils.resolveTextColor(4, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));

                                                            EnvironmentFont.applyFont(activity.appConfig, activity.fontProvider, false, commentTv);
                                                            commentTv.setText(activity.appText.getYourCommentText());
                                                            commentTv.setTextColor(AppUtils.resolveTextColor(4, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));

                                                            // Numbers of the multiplication captcha
                                                            activity.firstNumber = AppUtils.randomInt(2, 5);
                                                            // The operands go into activity fields instead of
                                                            // locals so they remain reachable through the
                                                            // activity passed to CaptchaSubmitAction; reopening
                                                            // the dialog draws new numbers.
                                                            activity.secondNumber = AppUtils.randomInt(1, 7);
                                                            EnvironmentFont.applyFont(activity.appConfig, activity.fontProvider, false, captchaTv);
                                                            // The localized template gets both operands in
                                                            // order; for example 3 and 6 fill its two format
                                                            // slots, and localizeDigits then converts the digits
                                                            // according to the app config.
                                                            captchaTv.setText(AppUtils.localizeDigits(activity.appConfig, String.format(activity.appText.getMultiplyXInXIs(), Integer.valueOf(activity.firstNumber), Integer.valueOf(activity.secondNumber))));
                                                            captchaTv.setTextColor(AppUtils.resolveTextColor(4, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));

                                                            // This one drawable instance is set as the
                                                            // background of both nameEt and captchaEt below.
                                                            GradientDrawable shape = new GradientDrawable();
                                                            shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));
                                                            shape.setColor(AppUtils.resolveBackgroundColor(activity.appConfig, activity.hostActivity, activity.darkTheme, activity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));

                                                            FontUtils.applyFont(activity.appConfig, activity.fontProvider, false, nameEt);
                                                            nameEt.setTextColor(AppUtils.resolveTextColor(4, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
                                                            nameEt.setBackground(shape);
                                                            // A logged-in user with a non-blank name gets it
                                                            // prefilled and locked; otherwise the field stays
                                                            // empty and editable.
                                                            if (activity.userSession.isLoggedIn()) {
                                                                if (!activity.userSession.getUserName().trim().equals("")) {
                                                                    nameEt.setText(activity.userSession.getUserName().trim());
                                                                    nameEt.setEnabled(false);
                                                                }
                                                            }

                                                            FontUtils.applyFont(activity.appConfig, activity.fontProvider, false, captchaEt);
                                                            captchaEt.setTextColor(AppUtils.resolveTextColor(4, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
                                                            captchaEt.setBackground(shape);

                                                            // The comment field gets its own drawable built with
                                                            // the same radius and color.
                                                            GradientDrawable shape_ = new GradientDrawable();
                                                            shape_.setCornerRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));
                                                            shape_.setColor(AppUtils.resolveBackgroundColor(activity.appConfig, activity.hostActivity, activity.darkTheme, activity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));

                                                            FontUtils.applyFont(activity.appConfig, activity.fontProvider, false, commentEt);
                                                            commentEt.setTextColor(AppUtils.resolveTextColor(4, activity.hostActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme));
                                                            commentEt.setBackground(shape_);

                                                            // The submit card takes its color and corner radius
                                                            // from the config, while the label text is styled
                                                            // separately below.
                                                            CardColorBinder.applyCardBackgroundColor(activity.appConfig, submitCard);
                                                            submitCard.setRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));

                                                            submitText.setText(activity.appText.getSendComment());
                                                            ButtonTextColorBinder.applyButtonTextColor(activity.appConfig, submitText);
                                                            submitText.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontOfAppEnvironment(), false));

                                                            // Submission is delegated with the dialog's views,
                                                            // the parent id and the dialog, so the action can
                                                            // read the fields and close this dialog.
                                                            submitCard.setOnClickListener(new CaptchaSubmitAction(activity, binding, parentNoteParentId, dialog));

                                                            AppConfig layoutConfig = activity.appConfig;
                                                            if (dialog.getWindow() != null) {
                                                                // "rtl" passes 1 and anything else passes 0,
                                                                // matching the RTL and LTR layout-direction
                                                                // constants used for the activity in onCreate.
                                                                if (layoutConfig.getAppLayoutsDirection().equals("rtl")) {
                                                                    DialogDirection.setDialogLayoutDirection(dialog, 1);
                                                                } else {
                                                                    DialogDirection.setDialogLayoutDirection(dialog, 0);
                                                                }
                                                            }
                                                            // Returning here means the exception below is
                                                            // reached only when one of the lookups above
                                                            // returned null.
                                                            dialog.show();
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
        // Reports the first missing view by its resource name, as tracked in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Sets up config, theme, window and layout in order, then waits for OnlineDAO before the first
     * comment load. Theme resolution has to come first because every color below depends on
     * darkTheme.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before anything else so the helpers and listeners below can reach
        // the activity through them.
        this.context = this;
        this.hostActivity = this;
        userSession = new SessionManager(context);
        // appConfig and appText are both read from the root config stored in the session, so the
        // session must be created first.
        rootConfig = userSession.getRootConfig();
        themePreferences = new ThemePreferences(hostActivity);
        fontProvider = new FontManager(hostActivity);
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        layoutInflater = context.getLayoutInflater();

        // Apply the configured start theme unless the user already changed it
        CommentsActivity themeActivity = this.context;
        AppConfig themeConfig = this.appConfig;
        themeActivity.getWindow();
        ThemePreferences preferences = new ThemePreferences(themeActivity);
        // The configured start theme is applied only while this preference is "" or "0"; any other
        // value leaves the stored theme as it is.
        String darkThemeChangedByUser = preferences.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = themeConfig.getAppStartWithDarkTheme();
            // Example: "depend_on_device_but_no" on API 29 or higher turns on follow-system and
            // sets dark only if the night_mode resource reads "night"; below API 29 it turns
            // follow-system off and stores light. The "..._but_yes" case differs only in storing
            // dark below API 29.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    preferences.setFollowSystemTheme(true);
                    if (themeActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        preferences.setDarkTheme(true);
                    } else {
                        preferences.setDarkTheme(false);
                    }
                } else {
                    preferences.setFollowSystemTheme(false);
                    preferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    preferences.setFollowSystemTheme(true);
                    if (themeActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        preferences.setDarkTheme(true);
                    } else {
                        preferences.setDarkTheme(false);
                    }
                } else {
                    preferences.setFollowSystemTheme(false);
                    preferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                preferences.setFollowSystemTheme(false);
                preferences.setDarkTheme(true);
            } else {
                preferences.setFollowSystemTheme(false);
                preferences.setDarkTheme(false);
            }
        }
        // Reads the theme through the themePreferences field after the block above has written
        // through its own ThemePreferences instance.
        this.darkTheme = themePreferences.isDarkTheme();

        // Follow the device night mode when requested
        AppCompatActivity systemThemeActivity = this.context;
        ThemePreferences systemThemePreferences = new ThemePreferences(systemThemeActivity);
        boolean dark = this.darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29 or higher with follow-system on, the device night mode wins on every launch
        // and is written back; for example night_mode "night" gives dark even if the stored value
        // was light.
        if (sdkInt >= 29 && systemThemePreferences.isFollowSystemTheme()) {
            if (systemThemeActivity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                dark = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                dark = false;
            }
        }
        this.darkTheme = dark;

        // Status bar and navigation bar styling (0x2000: light status bar, 0x10: light navigation bar)
        Activity styledActivity = this.context;
        AppConfig styleConfig = this.appConfig;
        Window window = styledActivity.getWindow();
        ThemePreferences stylePreferences = new ThemePreferences(styledActivity);
        // The bar styling reads the dark flag again through a new ThemePreferences instance
        // instead of using the local dark value.
        boolean isDark = stylePreferences.isDarkTheme();
        int orientationChoice = -1;
        if (isDark) {
            View decorView = window.getDecorView();
            // In dark mode the light-status-bar bit 0x2000 is cleared so the status bar icons are
            // drawn light, and the rest is left to StatusBarHelper.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x2000, styleConfig, window);
        } else if (styleConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // OR-ing in 0x2000 keeps the other system UI flags and switches the status bar icons
            // to dark.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            // Opaque white, paired with dark icons from the flag above.
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(styleConfig, window);
        }
        // Below API 27 only the navigation bar color is set and no navigation flag is touched.
        if (sdkInt < 27) {
            if (stylePreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(styleConfig, window);
            } else if (styleConfig.getNavigationbarLightMode().equals("1")) {
                // On these older versions light mode uses a light grey navigation bar instead of
                // the white used on API 27 and above.
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.apply(styleConfig, window);
            }
        } else if (sdkInt >= 27) {
            // The same order as for the status bar, but using bit 0x10 for the navigation bar
            // icons.
            if (stylePreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x10, styleConfig, window);
            } else if (styleConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.apply(styleConfig, window);
            }
        }
        // Screen security is on only when the config check matches "1"; any other value clears the
        // flag.
        if (ScreenSecurity.matches(styleConfig, "1")) {
            // FLAG_SECURE keeps the window out of screenshots, screen recordings and
            // non-secure displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (stylePreferences.isKeepScreenOn()) {
            // FLAG_KEEP_SCREEN_ON follows the stored preference and is cleared
            // otherwise, so it never carries over.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Activity orientationActivity = this.context;
        String orientationLimit = this.appConfig.getOrientationLimit();
        // Maps the config string to a code; an unknown or empty value leaves the code at its
        // initial -1.
        switch (orientationLimit) {
            case "full_user":
                orientationChoice = 0;
                break;
            case "full_sensor":
                orientationChoice = 1;
                break;
            case "portrait":
                orientationChoice = 2;
                break;
            case "landscape":
                orientationChoice = 3;
                break;
            default:
                break;
        }
        // Example: "landscape" gives 3, which passes the first three checks and selects
        // SCREEN_ORIENTATION_LANDSCAPE; -1 falls through to FULL_USER, just like "full_user".
        if (orientationChoice != 0) {
            if (orientationChoice != 1) {
                if (orientationChoice != 2) {
                    if (orientationChoice != 3) {
                        orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    } else {
                        orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        } else {
            orientationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        Activity directionActivity = this.context;
        // Only the exact value "rtl" mirrors the layout; any other value forces left-to-right.
        if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
            directionActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            directionActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // The layout is inflated without a parent and becomes the content view only after every
        // required child has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_comments, null, false);

        // Like i in the dialog builder, i_ tracks the id being looked up so the final exception
        // can name it.
        int i_ = R.id.actionbar;
        LinearLayout actionbar = ((LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar));
        if (actionbar != null) {
            i_ = R.id.actionbar_title;
            TextView actionbarTitle = ((TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title));
            if (actionbarTitle != null) {
                i_ = R.id.back_icon;
                IconicsImageView backIcon = ((IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon));
                if (backIcon != null) {
                    i_ = R.id.coor;
                    CoordinatorLayout coor = ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coor));
                    if (coor != null) {
                        i_ = R.id.loading;
                        AVLoadingIndicatorView loading = ((AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading));
                        if (loading != null) {
                            i_ = R.id.nothing_found_icon;
                            IconicsImageView nothingFoundIcon = ((IconicsImageView) ViewBindings.findChildViewById(view, R.id.nothing_found_icon));
                            if (nothingFoundIcon != null) {
                                i_ = R.id.nothing_found_text;
                                TextView nothingFoundText = ((TextView) ViewBindings.findChildViewById(view, R.id.nothing_found_text));
                                if (nothingFoundText != null) {
                                    i_ = R.id.nothing_found_view;
                                    LinearLayout nothingFoundView = ((LinearLayout) ViewBindings.findChildViewById(view, R.id.nothing_found_view));
                                    if (nothingFoundView != null) {
                                        i_ = R.id.recyclerview;
                                        RecyclerView recyclerview = ((RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview));
                                        if (recyclerview != null) {
                                            LinearLayout rootView = (LinearLayout) view;
                                            // i_ is not updated before this lookup; it is set to
                                            // write_new only after the lookup fails, so the error
                                            // still names the right view.
                                            IconicsImageView writeNew = ((IconicsImageView) ViewBindings.findChildViewById(view, R.id.write_new));
                                            if (writeNew != null) {
                                                // rootView is passed twice, once as the binding root
                                                // and once for the root field, so binding.root is
                                                // the inflated layout itself.
                                                binding = new CommentsBinding(rootView, actionbar, actionbarTitle, backIcon, loading, nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, rootView, writeNew);
                                                setContentView(rootView);
                                                Intent intent = getIntent();
                                                // postId is reset to "" first, so it is never null
                                                // when the extra is missing.
                                                postId = "";
                                                if (intent.hasExtra("post_id")) {
                                                    postId = intent.getStringExtra("post_id");
                                                } else {
                                                    AppUtils.showSnackbar(appConfig, context, binding.root, "no post_id defined");
                                                    // finish() does not return from onCreate, so the
                                                    // remaining setup still runs with postId left as the
                                                    // empty string.
                                                    finish();
                                                }

                                                binding.actionbarTitle.setText(appText.getComments());
                                                AppUtils.styleActionBar(hostActivity, appConfig, fontProvider, darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
                                                // The back icon closes this activity through
                                                // CommentsFinishAction.
                                                binding.backIcon.setOnClickListener(new CommentsFinishAction(this));

                                                binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
                                                binding.loading.setIndicator(appConfig.getLoadingModel());
                                                ViewUtils.setLoadingColor(appConfig, binding.loading);

                                                binding.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
                                                binding.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(1, hostActivity, appConfig.getNothingFoundIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                                                binding.nothingFoundText.setText(appText.getNoDonateHasFound());
                                                binding.nothingFoundText.setTextColor(AppUtils.resolveTextColor(3, hostActivity, appConfig.getNothingFoundTextColor(), darkTheme));
                                                EnvironmentFont.applyFont(appConfig, fontProvider, false, binding.nothingFoundText);
                                                // The empty-state icon, text and container all start
                                                // hidden, and are only set up here.
                                                binding.nothingFoundView.setVisibility(View.GONE);
                                                binding.nothingFoundIcon.setVisibility(View.GONE);
                                                binding.nothingFoundText.setVisibility(View.GONE);

                                                GradientDrawable shape = new GradientDrawable();
                                                // A 40dp radius on the write button's background,
                                                // which has its fill color set from the main
                                                // elements color.
                                                shape.setCornerRadius(AppUtils.dpToPx(40));
                                                shape.setColor(AppUtils.resolveBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getMainAppElementsColor(), 1));
                                                binding.writeNew.setBackground(shape);
                                                binding.writeNew.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                                                binding.writeNew.setIcon(AppUtils.getIcon(appConfig.getSendNewCommentsIconCode()));

                                                // The spinner stays visible while OnlineDAO
                                                // initializes; until onComplete runs the write
                                                // button has no click listener.
                                                binding.loading.setVisibility(View.VISIBLE);
                                                // The listener is called once the repository is
                                                // ready; comments, the string parser and the write
                                                // action all depend on it, so none are set up before
                                                // this.
                                                onlineDAO = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionListener() {
                                                    @Override
                                                    public void onComplete() {
                                                        binding.loading.setVisibility(View.GONE);
                                                        // The write action is attached only now, so it
                                                        // cannot be used before the repository is ready.
                                                        binding.writeNew.setOnClickListener(new CommentPostClickHandler(CommentsActivity.this));
                                                        stringParser = new NativeStringParser(context, onlineDAO);
                                                        // The first load passes true as firstLoad; it runs
                                                        // only after onlineDAO has been assigned.
                                                        loadComments(CommentsActivity.this, true);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        // On failure only a toast is shown; the spinner
                                                        // stays visible, no comments are requested and the
                                                        // write button keeps no listener.
                                                        AppUtils.showToast(hostActivity, "Error: " + errorMessage);
                                                    }
                                                });
                                                return;
                                            }
                                            // Set only after the write_new lookup has failed, so
                                            // the exception reports write_new.
                                            i_ = R.id.write_new;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the required views is missing from the inflated layout; i_
        // names the first one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i_)));
    }

    /**
     * Closes the session opened in onCreate; the null check covers a destroy where the session was
     * never assigned.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (userSession != null) {
            userSession.close();
        }
    }
}
