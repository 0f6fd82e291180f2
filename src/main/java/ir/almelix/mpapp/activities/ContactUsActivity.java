/*
 * Builds the contact form screen from app config and the device night mode. The stored light or
 * dark choice is settled first, because the status bar, navigation bar, background and text
 * colours below all read the dark flag it leaves behind. The form has email-or-phone, subject and
 * message fields and a multiplication captcha. View binding runs inside a labelled block that
 * either finishes setup and returns, or falls out of it and throws naming the first missing view.
 * The submit card gets its click action only after the OnlineDAO reports completion, and onDestroy
 * closes the session store opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import databinding.ActivityContactUsBinding;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

/**
 * Holds the config objects, fonts and theme flag that onCreate loads once and the styling calls
 * read; the fields are public and the activity hands itself to its click actions, so those actions
 * can reach this state.
 */
public class ContactUsActivity extends AppCompatActivity {
    /**
     * Both this field and context refer to this same instance; the code uses them interchangeably
     * wherever an activity or a context is expected.
     */
    public ContactUsActivity activity;
    public ContactUsActivity context;
    public SessionManager appDataStore;
    public ThemePreferences themeSettings;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontManager fontProvider;
    /**
     * Final theme for this screen: the stored dark flag, replaced on API 29 and above by the
     * device night mode when the stored preference says to follow the system theme.
     */
    public boolean darkTheme;
    /**
     * Assigned only when every required view is found; on the failure path onCreate throws before
     * it is set.
     */
    public ActivityContactUsBinding binding;
    /**
     * Operands of the captcha question shown in captcha_tv; kept as fields so they outlive
     * onCreate and stay readable through the activity reference handed to the submit action.
     */
    public int multiplyX, multiplyY;
    /**
     * Set last in onCreate; its completion callback is what enables the submit card.
     */
    public OnlineDAO onlineDao;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        appDataStore = new SessionManager(this);
        themeSettings = new ThemePreferences(context);
        fontProvider = new FontManager(context);
        // The root config feeds both appConfig and appText, and every styling and label call below
        // reads one of these two.
        rootConfig = appDataStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        activity.getLayoutInflater();

        // Initial dark theme state, unless the user already changed it
        activity.getWindow();
        ThemePreferences startThemePrefs = new ThemePreferences(activity);
        String darkThemeChangedByUser = startThemePrefs.getString("DarkThemeChangedByUser");
        // Runs only while the stored marker is empty or "0", meaning the user has not changed the
        // theme themselves; otherwise the stored choice is left untouched. The config value then
        // picks the start theme: "yes" forces dark and any unrecognised value forces light.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Example: on API 28 this value gives dark without following the system; on API 29 or
            // later it follows the system and is dark only when night_mode reads "night".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePrefs.setDarkTheme(true);
                    } else {
                        startThemePrefs.setDarkTheme(false);
                    }
                } else {
                    startThemePrefs.setFollowSystemTheme(false);
                    startThemePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePrefs.setDarkTheme(true);
                    } else {
                        startThemePrefs.setDarkTheme(false);
                    }
                } else {
                    startThemePrefs.setFollowSystemTheme(false);
                    startThemePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePrefs.setFollowSystemTheme(false);
                startThemePrefs.setDarkTheme(true);
            } else {
                startThemePrefs.setFollowSystemTheme(false);
                startThemePrefs.setDarkTheme(false);
            }
        }

        darkTheme = themeSettings.isDarkTheme();
        ThemePreferences systemThemePrefs = new ThemePreferences(activity);
        boolean isDark = darkTheme;
        // Kept in a local because the navigation bar code below branches on it too.
        int sdkInt = Build.VERSION.SDK_INT;
        // When following the system theme on API 29 and above, the stored dark flag is re-synced
        // to the current night_mode on every start, so a device switch between launches is picked
        // up; below 29 the stored flag is used as is.
        if (sdkInt >= 29 && systemThemePrefs.isFollowSystemTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                isDark = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                isDark = false;
            }
        }
        darkTheme = isDark;

        Window window = activity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        // 0x2000: light status bar flag
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            // The light-status bit is cleared before the value is handed over, so the icons turn
            // light on the dark bar while other bits survive; for example, visibility 0x2010
            // becomes 0x0010.
            StatusBarHelper.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // OR-ing sets the light-status bit without disturbing any other visibility bits.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            // The flag just set keeps the icons dark against
            // it.
            window.setStatusBarColor(Color.WHITE);
        } else {
            // Neither dark theme nor light mode applies, so the bar colour comes from the config
            // through the helper.
            StatusBarColorHelper.applyStatusBarColor(appConfig, window);
        }
        // 0x10: light navigation bar flag, available from API 27
        if (sdkInt < 27) {
            if (windowPrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                // On these older versions light mode gets a fixed light grey rather than white,
                // since no flag darkens the icons on this path.
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyColor(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Mirrors the status bar: only 0x10 is cleared and the other bits are kept, so
                // 0x0110 becomes 0x0100.
                NavigationBarHelper.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                // As with the status bar, the white stays readable because of the
                // flag just set.
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyColor(appConfig, window);
            }
        }
        // 8192: FLAG_SECURE
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // 128: FLAG_KEEP_SCREEN_ON
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        String orientationLimit = appConfig.getOrientationLimit();
        // Values other than the three listed fall to FULL_USER, which leaves rotation to the
        // user's own device setting.
        switch (orientationLimit) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" mirrors the layout; anything else, including an empty value,
        // gives left to right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated with no parent; the root is attached later by setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_contact_us, null, false);
        int missingId;
        // Each lookup first records its id in missingId, so a break leaves it naming the first
        // view that was not found. The block returns on success, so the code after it runs only on
        // failure. Example: if subject_et is absent, missingId holds R.id.subject_et and the
        // thrown message names that resource.
        bindViews:
        {
            missingId = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
            if (actionbar == null) {
                break bindViews;
            }
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle == null) {
                break bindViews;
            }
            missingId = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
            if (backIcon == null) {
                break bindViews;
            }
            missingId = R.id.captcha_et;
            EditText captchaEt = (EditText) ViewBindings.findChildViewById(view, R.id.captcha_et);
            if (captchaEt == null) {
                break bindViews;
            }
            missingId = R.id.captcha_tv;
            TextView captchaTv = (TextView) ViewBindings.findChildViewById(view, R.id.captcha_tv);
            if (captchaTv == null) {
                break bindViews;
            }
            missingId = R.id.header_tv;
            TextView headerTv = (TextView) ViewBindings.findChildViewById(view, R.id.header_tv);
            if (headerTv == null) {
                break bindViews;
            }
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
            if (loading == null) {
                break bindViews;
            }
            missingId = R.id.phone_email_et;
            EditText phoneEmailEt = (EditText) ViewBindings.findChildViewById(view, R.id.phone_email_et);
            if (phoneEmailEt == null) {
                break bindViews;
            }
            missingId = R.id.phone_email_tv;
            TextView phoneEmailTv = (TextView) ViewBindings.findChildViewById(view, R.id.phone_email_tv);
            if (phoneEmailTv == null) {
                break bindViews;
            }
            // The inflated root is cast directly; it is passed twice to the binding, once as its
            // root and once as the rootLayout field.
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = R.id.subject_et;
            EditText subjectEt = (EditText) ViewBindings.findChildViewById(view, R.id.subject_et);
            if (subjectEt == null) {
                break bindViews;
            }
            missingId = R.id.subject_tv;
            TextView subjectTvView = (TextView) ViewBindings.findChildViewById(view, R.id.subject_tv);
            if (subjectTvView == null) {
                break bindViews;
            }
            missingId = R.id.submit_card;
            CardView submitCardView = (CardView) ViewBindings.findChildViewById(view, R.id.submit_card);
            if (submitCardView == null) {
                break bindViews;
            }
            missingId = R.id.submit_text;
            TextView submitText = (TextView) ViewBindings.findChildViewById(view, R.id.submit_text);
            if (submitText == null) {
                break bindViews;
            }
            missingId = R.id.text_et;
            EditText textEt = (EditText) ViewBindings.findChildViewById(view, R.id.text_et);
            if (textEt == null) {
                break bindViews;
            }
            missingId = R.id.text_tv;
            TextView textTv = (TextView) ViewBindings.findChildViewById(view, R.id.text_tv);
            if (textTv == null) {
                break bindViews;
            }

            binding = new ActivityContactUsBinding(rootLayout, actionbar, actionbarTitle, backIcon, captchaEt,
                    captchaTv, headerTv, loading, phoneEmailEt, phoneEmailTv, rootLayout,
                    subjectEt, subjectTvView, submitCardView, submitText, textEt, textTv);
            // The screen is shown as soon as binding succeeds; all styling after this works on
            // views already attached.
            setContentView(rootLayout);

            binding.actionbarTitle.setText(appText.getContactUs());
            AppUtils.setupActionBar(context, appConfig, fontProvider, darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
            binding.backIcon.setOnClickListener(new ContactUsFinishAction(this));

            View mainBackgroundView = binding.rootLayout;
            mainBackgroundView.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

            binding.loading.setIndicator(appConfig.getLoadingModel());
            AVLoadingIndicatorView loadingView = binding.loading;
            ViewUtils.applyLoadingColor(appConfig, loadingView);
            // Indicator type and colour are set up front, then the indicator starts hidden until
            // other code shows it.
            binding.loading.setVisibility(View.GONE);

            // One drawable, with the config corner radius and the text-background colour, is set
            // on the captcha, contact and subject fields alike.
            GradientDrawable editTextsDrawable = new GradientDrawable();
            editTextsDrawable.setCornerRadius(AppStyleProvider.getCornerRadius(appConfig));
            editTextsDrawable.setColor(AppUtils.getBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

            TextView contactNote = binding.headerTv;
            EnvironmentFont.applyFont(appConfig, fontProvider, false, contactNote);
            // Labels use text colour mode 2 and the input fields below use mode 4; both start from
            // the same config text colour and darkTheme.
            contactNote.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            contactNote.setText(appText.getContactUsNote());

            TextView mobileOrEmailTv = binding.phoneEmailTv;
            EnvironmentFont.applyFont(appConfig, fontProvider, false, mobileOrEmailTv);
            mobileOrEmailTv.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            mobileOrEmailTv.setText(appText.getEmailOrPhone());

            TextView subjectTv = binding.subjectTv;
            EnvironmentFont.applyFont(appConfig, fontProvider, false, subjectTv);
            subjectTv.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            subjectTv.setText(appText.getSubject());

            TextView messageTv = binding.textTv;
            EnvironmentFont.applyFont(appConfig, fontProvider, false, messageTv);
            messageTv.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            messageTv.setText(appText.getMessageText());

            // New operands are drawn on each onCreate, so a recreated activity shows a fresh
            // question.
            multiplyX = AppUtils.randomInt(2, 5);
            multiplyY = AppUtils.randomInt(1, 7);

            TextView multiplyDescription = binding.captchaTv;
            EnvironmentFont.applyFont(appConfig, fontProvider, false, multiplyDescription);
            multiplyDescription.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            // The appText template receives X and then Y as format arguments; the result is passed
            // through formatNumbers with the config before display.
            String multiplyString = String.format(appText.getMultiplyXInXIs(), multiplyX, multiplyY);
            multiplyDescription.setText(AppUtils.formatNumbers(appConfig, multiplyString));

            EditText captcha = binding.captchaEt;
            FontUtils.applyFont(appConfig, fontProvider, false, captcha);
            captcha.setTextColor(AppUtils.getTextColor(4, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
            captcha.setBackground(editTextsDrawable);

            EditText mobileOrEmail = binding.phoneEmailEt;
            FontUtils.applyFont(appConfig, fontProvider, false, mobileOrEmail);
            mobileOrEmail.setTextColor(AppUtils.getTextColor(4, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
            mobileOrEmail.setBackground(editTextsDrawable);

            EditText subject = binding.subjectEt;
            FontUtils.applyFont(appConfig, fontProvider, false, subject);
            subject.setTextColor(AppUtils.getTextColor(4, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
            subject.setBackground(editTextsDrawable);

            // The message field gets its own drawable, built with the same radius and colour as
            // the shared one above.
            GradientDrawable messageDrawable = new GradientDrawable();
            messageDrawable.setCornerRadius(AppStyleProvider.getCornerRadius(appConfig));
            messageDrawable.setColor(AppUtils.getBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

            EditText message = binding.textEt;
            FontUtils.applyFont(appConfig, fontProvider, false, message);
            message.setTextColor(AppUtils.getTextColor(4, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
            message.setBackground(messageDrawable);

            TextView send = binding.submitText;
            // The send label is the only text here given true for the font flag; every other label
            // and field passes false.
            EnvironmentFont.applyFont(appConfig, fontProvider, true, send);
            send.setText(appText.getSendMessage());
            ButtonTextColorBinder.applyTextColor(appConfig, send);

            CardView submitCard = binding.submitCard;
            CardColorBinder.applyColor(appConfig, submitCard);
            submitCard.setRadius(AppStyleProvider.getCornerRadius(appConfig));

            // The submit card has no click action until onComplete runs, so taps before then do
            // nothing. onError only shows a message and never attaches the action, so the form
            // cannot be sent from this instance.
            onlineDao = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionListener() {
                @Override
                public void onComplete() {
                    binding.submitCard.setOnClickListener(new ContactUsSubmitAction(ContactUsActivity.this));
                }

                @Override
                public void onError(String error) {
                    AppUtils.showMessage(context, "Error: " + error);
                }
            });
            // The success path ends here; leaving the block any other way means a required view
            // was missing.
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Fails at once with the resource name of the missing view rather than going on with a
        // half-bound screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // close releases the session store opened in onCreate; the null check covers an instance
        // where that field was never assigned.
        if (appDataStore != null) {
            appDataStore.close();
        }
    }
}
