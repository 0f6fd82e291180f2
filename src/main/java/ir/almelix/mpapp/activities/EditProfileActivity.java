/*
 * Builds a profile-editing screen for the logged-in user: onCreate picks the theme and window
 * flags from stored preferences and AppConfig, inflates the form, styles every view, and hides or
 * stars optional fields. Once the OnlineDAO listener's onComplete runs, it fills the form from the
 * session's UserObject, loads province and city names from bundled JSON assets, and wires the save
 * and change buttons. A phone or email change starts in showChangeDialog. That method either asks
 * for a new value or, for a value that is stored but not verified, goes straight to showOtpDialog,
 * which starts an encryptAsync request before showing the OTP form. Fields such as userObject,
 * nativeStringParser and binding are shared with the listener and action objects, so onComplete
 * has to run before any dialog can open. Leaving the screen while the save indicator is visible
 * asks for confirmation first.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Province;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.UserObject;
import app.layout.ListItemBinding;
import app.layout.TextFieldBinding;
import app.layout.FormViewBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public because the listener and action objects built below receive this activity and
 * read its state through it; showChangeDialog, for instance, reads activity.userObject,
 * activity.appConfig and activity.layoutInflater.
 */
public class EditProfileActivity extends AppCompatActivity {

    public SessionManager sessionManager;
    public AppConfig appConfig;
    public RootConfig rootConfig;
    public AppText appText;
    public boolean isDarkTheme;
    public FontManager fontManager;
    public LayoutInflater layoutInflater;
    /**
     * context and activity both point at this same instance, assigned at the top of onCreate; code
     * below uses them interchangeably wherever a Context or Activity is expected.
     */
    public EditProfileActivity context;
    public EditProfileActivity activity;

    /**
     * Stays null until onComplete copies it from the session's root config. showChangeDialog
     * dereferences it, which is why the change buttons only get listeners after it is set.
     */
    public UserObject userObject;

    /**
     * Created at the end of onCreate with a listener whose onComplete does all the data-dependent
     * setup; it is also handed to NativeStringParser.
     */
    public OnlineDAO onlineDao;

    /**
     * Assigned in onCreate before setContentView. handleBackPress reads binding.saveLoading and
     * binding.rootLayout, so it relies on onCreate having finished.
     */
    public FormViewBinding binding;
    /**
     * Filled in onComplete from the provinces.json asset; its names feed provinceList, and its ids
     * are used by findProvinceId to filter cities.
     */
    public List<Province> provinces;
    /**
     * Loaded from cities.json only when the user already has a saved province; otherwise it stays
     * null here.
     */
    public List<City> cities;
    public static final int ZERO = 0;
    /**
     * Backing list for the province spinner, appended in onComplete in asset order; it is final,
     * so the spinner keeps the same list instance.
     */
    public final ArrayList<String> provinceList = new ArrayList<>();
    /**
     * Backing list for the city spinner; it is cleared and refilled with the cities of the saved
     * province before the spinner is set up.
     */
    public final ArrayList<String> cityList = new ArrayList<>();
    public ThemePreferences themePreferences;
    /**
     * Created in onComplete; showOtpDialog calls encryptAsync on it, which only works because the
     * buttons that lead there are wired after this assignment.
     */
    public NativeStringParser nativeStringParser;

    @Override
    public final void onBackPressed() {
        // System back goes through handleBackPress, the same path the action bar back icon uses,
        // so the in-progress-save confirmation applies to both.
        handleBackPress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the window and resources are ready for the flag and
        // theme work below.
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Every later step reads configuration through this session manager; onDestroy closes it.
        sessionManager = new SessionManager(this);
        themePreferences = new ThemePreferences(context);
        fontManager = new FontManager(context);
        // The root config carries the app-wide AppConfig styling and the AppText strings used to
        // label every view on this screen.
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        layoutInflater = activity.getLayoutInflater();

        // Initial dark theme choice, unless the user already changed it
        ThemePreferences startPreferences = new ThemePreferences(activity);
        // An empty or "0" value means the user has not picked a theme yet, so the starting theme
        // is seeded from appConfig; any other value leaves the stored choice untouched.
        String changedByUser = startPreferences.getString("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For "depend_on_device_but_yes", API 29 and above follow the night_mode string
            // resource, which is compared to "night". Below 29, dark is forced on and
            // device-following is switched off.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setDependsOnDevice(true);
                    startPreferences.setDarkTheme(activity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startPreferences.setDependsOnDevice(false);
                    startPreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setDependsOnDevice(true);
                    startPreferences.setDarkTheme(activity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startPreferences.setDependsOnDevice(false);
                    startPreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPreferences.setDependsOnDevice(false);
                startPreferences.setDarkTheme(true);
            } else {
                startPreferences.setDependsOnDevice(false);
                startPreferences.setDarkTheme(false);
            }
        }

        // Reads back the possibly just-written preference through the instance created at the
        // start of onCreate.
        isDarkTheme = themePreferences.isDarkTheme();
        ThemePreferences systemPreferences = new ThemePreferences(activity);
        boolean dark = isDarkTheme;
        int sdk = Build.VERSION.SDK_INT;
        // On API 29 and above with device-following on, the stored dark flag is overwritten on
        // every launch from the current night_mode resource. A change in the system theme
        // therefore replaces the earlier stored value.
        if (sdk >= 29 && systemPreferences.dependsOnDevice()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                systemPreferences.setDarkTheme(true);
                dark = true;
            } else {
                systemPreferences.setDarkTheme(false);
                dark = false;
            }
        }
        // From here on isDarkTheme is the single source of dark or light for every color lookup on
        // this screen and in the dialogs.
        isDarkTheme = dark;

        Window window = activity.getWindow();
        // A fresh ThemePreferences is read so that the bar colors see the flags written above
        // rather than an earlier snapshot.
        ThemePreferences barPreferences = new ThemePreferences(activity);
        // In dark theme the light-status-bar flag is removed from the current visibility bits,
        // giving light icons, before StatusBarHelper applies the configured color.
        if (barPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyFlagsAndColor(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyColor(appConfig, window);
        }
        // Below API 27 the light branch only sets a fixed navigation bar color and does not touch
        // the light-navigation-bar flag; from 27 on the flag is set or cleared the same way as the
        // status bar.
        if (sdk < 27) {
            if (barPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyColor(appConfig, window);
            }
        } else {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Dark theme clears the light-navigation-bar bit so the navigation icons are drawn
                // light.
                NavigationBarHelper.applyFlagsAndColor(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                // Opaque white, paired with the flag that darkens the navigation icons.
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyColor(appConfig, window);
            }
        }
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays; it is
        // cleared explicitly otherwise, so a previous state cannot linger.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The keep-screen-on flag is likewise either added or cleared, never left as it was.
        if (barPreferences.keepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Maps the configured orientation string to a requested orientation; for example
        // "portrait" locks to portrait, while "full_user" or a misspelled value falls through to
        // FULL_USER.
        String orientationLimit = appConfig.getOrientationLimit();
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
                // "full_user" and any other value
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only "rtl" gives right-to-left; any other value gives left-to-right. It is set on the
        // decor view before the content view is attached.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated without a parent and attached later through setContentView. Each
        // findRequiredView below throws a NullPointerException naming the missing id, so a layout
        // lacking any of these ids fails here at startup.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_profile, null, false);
        LinearLayout actionbar = findRequiredView(view, R.id.actionbar);
        TextView actionbarTitle = findRequiredView(view, R.id.actionbar_title);
        IconicsImageView backIcon = findRequiredView(view, R.id.back_icon);
        TextView dataEmail = findRequiredView(view, R.id.data_email);
        LinearLayout dataEnterRoot = findRequiredView(view, R.id.data_enter_root);
        TextView dataPhone = findRequiredView(view, R.id.data_phone);
        CardView editBtnCardEmail = findRequiredView(view, R.id.edit_btn_card_email);
        CardView editBtnCardPhone = findRequiredView(view, R.id.edit_btn_card_phone);
        TextView editBtnTextEmail = findRequiredView(view, R.id.edit_btn_text_email);
        TextView editBtnTextPhone = findRequiredView(view, R.id.edit_btn_text_phone);
        EditText edittextAddress = findRequiredView(view, R.id.edittext_address);
        EditText edittextCreditCard = findRequiredView(view, R.id.edittext_credit_card);
        EditText edittextMelliCode = findRequiredView(view, R.id.edittext_melli_code);
        EditText edittextName = findRequiredView(view, R.id.edittext_name);
        EditText edittextPostalCode = findRequiredView(view, R.id.edittext_postal_code);
        IconicsImageView requiredStarAddress = findRequiredView(view, R.id.required_star_address);
        IconicsImageView requiredStarCity = findRequiredView(view, R.id.required_star_city);
        IconicsImageView requiredStarCreditCard = findRequiredView(view, R.id.required_star_credit_card);
        IconicsImageView requiredStarMelliCode = findRequiredView(view, R.id.required_star_melli_code);
        IconicsImageView requiredStarName = findRequiredView(view, R.id.required_star_name);
        IconicsImageView requiredStarPostalCode = findRequiredView(view, R.id.required_star_postal_code);
        IconicsImageView requiredStarProvince = findRequiredView(view, R.id.required_star_province);
        // The layout's root view must itself be a LinearLayout, or this cast throws.
        LinearLayout rootLayout = (LinearLayout) view;
        LinearLayout rootAddress = findRequiredView(view, R.id.root_address);
        LinearLayout rootCity = findRequiredView(view, R.id.root_city);
        LinearLayout rootCreditCard = findRequiredView(view, R.id.root_credit_card);
        LinearLayout rootEmail = findRequiredView(view, R.id.root_email);
        LinearLayout rootMelliCode = findRequiredView(view, R.id.root_melli_code);
        // root_name is looked up only to require its presence; the result is not kept, and the
        // binding has no field for it.
        findRequiredView(view, R.id.root_name);
        LinearLayout rootPhone = findRequiredView(view, R.id.root_phone);
        LinearLayout rootPostalCode = findRequiredView(view, R.id.root_postal_code);
        LinearLayout rootProvince = findRequiredView(view, R.id.root_province);
        CardView saveCard = findRequiredView(view, R.id.save_card);
        AVLoadingIndicatorView saveLoading = findRequiredView(view, R.id.save_loading);
        TextView saveText = findRequiredView(view, R.id.save_text);
        AlmelixSpinner spinnerCity = findRequiredView(view, R.id.spinner_city);
        AlmelixSpinner spinnerProvince = findRequiredView(view, R.id.spinner_province);
        TextView titleAddress = findRequiredView(view, R.id.title_address);
        TextView titleCity = findRequiredView(view, R.id.title_city);
        TextView titleCreditCard = findRequiredView(view, R.id.title_credit_card);
        TextView titleEmail = findRequiredView(view, R.id.title_email);
        TextView titleMelliCode = findRequiredView(view, R.id.title_melli_code);
        TextView titleName = findRequiredView(view, R.id.title_name);
        TextView titlePhone = findRequiredView(view, R.id.title_phone);
        TextView titlePostalCode = findRequiredView(view, R.id.title_postal_code);
        TextView titleProvince = findRequiredView(view, R.id.title_province);
        IconicsImageView verifyIconEmail = findRequiredView(view, R.id.verify_icon_email);
        IconicsImageView verifyIconPhone = findRequiredView(view, R.id.verify_icon_phone);
        TextView verifyTextEmail = findRequiredView(view, R.id.verify_text_email);
        TextView verifyTextPhone = findRequiredView(view, R.id.verify_text_phone);
        // rootLayout is passed twice, as the binding's root and as its rootLayout field. Arguments
        // are positional, so their order must match the FormViewBinding constructor exactly.
        binding = new FormViewBinding(rootLayout, actionbar, actionbarTitle, backIcon,
                dataEmail, dataEnterRoot, dataPhone, editBtnCardEmail, editBtnCardPhone,
                editBtnTextEmail, editBtnTextPhone, edittextAddress, edittextCreditCard, edittextMelliCode, edittextName,
                edittextPostalCode, requiredStarAddress, requiredStarCity, requiredStarCreditCard, requiredStarMelliCode,
                requiredStarName, requiredStarPostalCode, requiredStarProvince, rootLayout,
                rootAddress, rootCity, rootCreditCard, rootEmail,
                rootMelliCode, rootPhone, rootPostalCode, rootProvince,
                saveCard, saveLoading, saveText, spinnerCity,
                spinnerProvince, titleAddress, titleCity, titleCreditCard,
                titleEmail, titleMelliCode, titleName, titlePhone, titlePostalCode,
                titleProvince, verifyIconEmail, verifyIconPhone, verifyTextEmail, verifyTextPhone);
        setContentView(rootLayout);

        // Sets the action bar title text before AppUtils.styleActionBar styles it.
        binding.actionbarTitle.setText(appText.getEditProfile());
        AppUtils.styleActionBar(context, appConfig, fontManager, isDarkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        // Routing through onBackPressed keeps the back icon and the system back on one path.
        binding.backIcon.setOnClickListener(v -> onBackPressed());

        binding.rootLayout.setBackgroundColor(AppUtils.getThemedColor(appConfig, context, isDarkTheme, appConfig.getEditProfileBackgroundColor(), 5));

        // The loading indicator shares the save text color and starts hidden; its visibility is
        // the signal handleBackPress uses to detect a save in progress.
        binding.saveCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileSaveBtnColor()));
        binding.saveCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        FontUtils.applyFont(appConfig, fontManager, false, binding.saveText);
        binding.saveText.setTextColor(AppUtils.parseColor(appConfig.getEditProfileSaveBtnTextColor()));
        binding.saveText.setText(appText.getSave());
        binding.saveLoading.setIndicatorColor(AppUtils.parseColor(appConfig.getEditProfileSaveBtnTextColor()));
        binding.saveLoading.setIndicator(appConfig.getLoadingModel());
        binding.saveLoading.setVisibility(View.GONE);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleName);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titlePhone);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleEmail);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleProvince);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleCity);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleAddress);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titlePostalCode);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleMelliCode);
        FontUtils.applyFont(appConfig, fontManager, false, binding.titleCreditCard);
        // All nine field headers get the same adaptive header color; 5 is passed as the level
        // argument to AppUtils.getAdaptiveColor.
        binding.titleName.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titlePhone.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titleEmail.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titleProvince.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titleCity.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titleAddress.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titlePostalCode.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titleMelliCode.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));
        binding.titleCreditCard.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getEditProfileHeaderTextColor(), isDarkTheme));

        binding.titleName.setText(appText.getName());
        binding.titlePhone.setText(appText.getPhone());
        binding.titleEmail.setText(appText.getEmail());
        binding.titleProvince.setText(appText.getProvince());
        binding.titleCity.setText(appText.getCity());
        binding.titleAddress.setText(appText.getPostalAddress());
        binding.titlePostalCode.setText(appText.getPostalCode());
        binding.titleMelliCode.setText(appText.getMelliCode());
        binding.titleCreditCard.setText(appText.getCreditCardNumber());

        // bg is a rounded, outlined, unfilled drawable shared by the name, postal code, melli code
        // and credit card fields and by both spinners. Because they share one instance, a later
        // change to bg would show on all of them.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        bg.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(appConfig, context, isDarkTheme, appConfig.getEditProfileFieldsBgColor(), 3));

        // bg1 is built exactly like bg but belongs to the address field alone.
        GradientDrawable bg1 = new GradientDrawable();
        bg1.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        bg1.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(appConfig, context, isDarkTheme, appConfig.getEditProfileFieldsBgColor(), 3));

        // bg2 is filled rather than outlined, using the locked-fields color; it backs the
        // read-only phone and email text views, which also share this one instance.
        GradientDrawable bg2 = new GradientDrawable();
        bg2.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        bg2.setColor(AppUtils.getThemedColor(appConfig, context, isDarkTheme, appConfig.getEditProfileLockedFieldsBgColor(), 4));

        binding.dataPhone.setBackground(bg2);
        binding.dataEmail.setBackground(bg2);
        binding.edittextName.setBackground(bg);
        binding.edittextAddress.setBackground(bg1);
        binding.edittextPostalCode.setBackground(bg);
        binding.edittextMelliCode.setBackground(bg);
        binding.edittextCreditCard.setBackground(bg);
        FontUtils.applyFont(appConfig, fontManager, false, binding.edittextName);
        FontUtils.applyFont(appConfig, fontManager, false, binding.edittextAddress);
        FontUtils.applyFont(appConfig, fontManager, false, binding.edittextPostalCode);
        FontUtils.applyFont(appConfig, fontManager, false, binding.edittextMelliCode);
        FontUtils.applyFont(appConfig, fontManager, false, binding.edittextCreditCard);
        FontUtils.applyFont(appConfig, fontManager, false, binding.dataPhone);
        FontUtils.applyFont(appConfig, fontManager, false, binding.verifyTextPhone);
        FontUtils.applyFont(appConfig, fontManager, false, binding.editBtnTextPhone);
        FontUtils.applyFont(appConfig, fontManager, false, binding.dataEmail);
        FontUtils.applyFont(appConfig, fontManager, false, binding.verifyTextEmail);
        FontUtils.applyFont(appConfig, fontManager, false, binding.editBtnTextEmail);
        // Both spinners get the outlined background plus separate colors for normal text, the
        // not-selected hint and, on the province spinner, the selected item.
        binding.spinnerProvince.setBackground(bg);
        binding.spinnerProvince.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.spinnerProvince.setNotSelectedItemTextColor(AppUtils.getAdaptiveColor(1, activity, appConfig.getEditProfileFieldsHintColor(), isDarkTheme));
        binding.spinnerProvince.setSelectedItemTextColor(AppUtils.getAdaptiveColor(5, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.spinnerProvince.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.spinnerCity.setBackground(bg);
        binding.spinnerCity.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.spinnerCity.setNotSelectedItemTextColor(AppUtils.getAdaptiveColor(1, activity, appConfig.getEditProfileFieldsHintColor(), isDarkTheme));
        binding.spinnerCity.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));

        binding.editBtnCardEmail.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        binding.editBtnCardPhone.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        binding.dataPhone.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.dataEmail.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.edittextName.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.edittextAddress.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.edittextPostalCode.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.edittextMelliCode.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.edittextCreditCard.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));

        // Every required-star icon is tinted with SRC_IN so that the configured star color
        // replaces the icon's own color.
        binding.requiredStarName.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.requiredStarProvince.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.requiredStarCity.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.requiredStarAddress.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.requiredStarPostalCode.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.requiredStarMelliCode.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        binding.requiredStarCreditCard.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);

        // The name star is never hidden here, so name always shows as required; the other six
        // stars start hidden and are re-shown below per configuration.
        binding.requiredStarProvince.setVisibility(View.GONE);
        binding.requiredStarCity.setVisibility(View.GONE);
        binding.requiredStarAddress.setVisibility(View.GONE);
        binding.requiredStarPostalCode.setVisibility(View.GONE);
        binding.requiredStarMelliCode.setVisibility(View.GONE);
        binding.requiredStarCreditCard.setVisibility(View.GONE);

        // Each field intensity works the same way: "0" removes the field row, "2" shows its
        // required star, and any other value leaves the field visible without a star. Province and
        // city share one setting.
        if (appConfig.getEditProfileProvinceAndCityFieldIntensity().equals("0")) {
            binding.rootProvince.setVisibility(View.GONE);
            binding.rootCity.setVisibility(View.GONE);
        } else if (appConfig.getEditProfileProvinceAndCityFieldIntensity().equals("2")) {
            binding.requiredStarProvince.setVisibility(View.VISIBLE);
            binding.requiredStarCity.setVisibility(View.VISIBLE);
        }

        // Address follows the same "0" or "2" rule, using its own config value.
        if (appConfig.getEditProfileAddressFieldIntensity().equals("0")) {
            binding.rootAddress.setVisibility(View.GONE);
        } else if (appConfig.getEditProfileAddressFieldIntensity().equals("2")) {
            binding.requiredStarAddress.setVisibility(View.VISIBLE);
        }

        // Postal code follows the same rule.
        if (appConfig.getEditProfilePostalCodeFieldIntensity().equals("0")) {
            binding.rootPostalCode.setVisibility(View.GONE);
        } else if (appConfig.getEditProfilePostalCodeFieldIntensity().equals("2")) {
            binding.requiredStarPostalCode.setVisibility(View.VISIBLE);
        }

        // Melli code follows the same rule.
        if (appConfig.getEditProfileMelliCodeFieldIntensity().equals("0")) {
            binding.rootMelliCode.setVisibility(View.GONE);
        } else if (appConfig.getEditProfileMelliCodeFieldIntensity().equals("2")) {
            binding.requiredStarMelliCode.setVisibility(View.VISIBLE);
        }

        // Credit card follows the same rule.
        if (appConfig.getEditProfileCreditCardFieldIntensity().equals("0")) {
            binding.rootCreditCard.setVisibility(View.GONE);
        } else if (appConfig.getEditProfileCreditCardFieldIntensity().equals("2")) {
            binding.requiredStarCreditCard.setVisibility(View.VISIBLE);
        }

        // These defaults show "not verified" until onComplete replaces them with the user's real
        // status.
        binding.verifyTextPhone.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.verifyTextEmail.setTextColor(AppUtils.getAdaptiveColor(4, activity, appConfig.getEditProfileFieldsTextColor(), isDarkTheme));
        binding.verifyTextPhone.setText(appText.getPhoneIsNotVerified());
        binding.verifyTextEmail.setText(appText.getEmailIsNotVerified());

        // Everything that needs the user's data lives in onComplete; until it runs, the form shows
        // only the styled, empty fields.
        onlineDao = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionListener() {
            @Override
            public final void onComplete() {
                final SessionManager sessionManager1 = sessionManager;
                // Without a login, a login dialog is shown and the method returns early. The
                // fields stay empty, and the save and change buttons never get click listeners.
                if (!sessionManager1.isLoggedIn()) {
                    new DialogHelper(binding.rootLayout, activity, sessionManager1, rootConfig).showLoginDialog(appText.getYouNeedLoginToAccessThis(), true);
                    return;
                }
                // Created here, after login is confirmed, so that showOtpDialog finds it set.
                nativeStringParser = new NativeStringParser(activity, onlineDao);
                userObject = sessionManager1.getRootConfig().getUserObject();
                // Phone has three states, matching showChangeDialog's codes. A blank value after
                // trimming shows "not inserted" with an add button in change-button colors. A
                // verify value of 1 shows "verified" with a change button. Any other verify value
                // shows "not verified" with a verify button in verify-button colors.
                if (userObject.getPhone().trim().equals("")) {
                    binding.verifyIconPhone.setIcon(AppUtils.getIcon("close"));
                    binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextPhone.setTextColor(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()));
                    binding.verifyTextPhone.setText(appText.getPhoneIsNotInserted());
                    binding.editBtnTextPhone.setText(appText.getAddPhone());
                    binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnColor()));
                    binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnTextColor()));
                } else {
                    if (userObject.getPhoneVerify() == 1) {
                        binding.verifyIconPhone.setIcon(AppUtils.getIcon("check_all"));
                        binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(appConfig.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                        binding.verifyTextPhone.setTextColor(AppUtils.parseColor(appConfig.getEditProfileVerifiedIconColor()));
                        binding.verifyTextPhone.setText(appText.getPhoneIsVerified());

                        binding.editBtnTextPhone.setText(appText.getChangePhone());
                        binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnColor()));
                        binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnTextColor()));
                    } else {
                        binding.verifyIconPhone.setIcon(AppUtils.getIcon("close"));
                        binding.verifyIconPhone.setColorFilter(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                        binding.verifyTextPhone.setTextColor(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()));
                        binding.verifyTextPhone.setText(appText.getPhoneIsNotVerified());

                        binding.editBtnTextPhone.setText(appText.getVerifyPhone());
                        binding.editBtnCardPhone.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileVerifyBtnColor()));
                        binding.editBtnTextPhone.setTextColor(AppUtils.parseColor(appConfig.getEditProfileVerifyBtnTextColor()));
                    }
                }

                // Email uses the same three-way state as phone, driven by the email string and the
                // email verify value.
                if (userObject.getEmail().trim().equals("")) {
                    binding.verifyIconEmail.setIcon(AppUtils.getIcon("close"));
                    binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.verifyTextEmail.setTextColor(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()));
                    binding.verifyTextEmail.setText(appText.getEmailIsNotInserted());
                    binding.editBtnTextEmail.setText(appText.getAddEmail());
                    binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnColor()));
                    binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnTextColor()));
                } else {
                    if (userObject.getEmailVerify() == 1) {
                        binding.verifyIconEmail.setIcon(AppUtils.getIcon("check_all"));
                        binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(appConfig.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                        binding.verifyTextEmail.setTextColor(AppUtils.parseColor(appConfig.getEditProfileVerifiedIconColor()));
                        binding.verifyTextEmail.setText(appText.getEmailIsVerified());

                        binding.editBtnTextEmail.setText(appText.getChangeEmail());
                        binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnColor()));
                        binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(appConfig.getEditProfileChangeBtnTextColor()));
                    } else {
                        binding.verifyIconEmail.setIcon(AppUtils.getIcon("close"));
                        binding.verifyIconEmail.setColorFilter(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                        binding.verifyTextEmail.setTextColor(AppUtils.parseColor(appConfig.getEditProfileNonVerifiedIconColor()));
                        binding.verifyTextEmail.setText(appText.getEmailIsNotVerified());

                        binding.editBtnTextEmail.setText(appText.getVerifyEmail());
                        binding.editBtnCardEmail.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileVerifyBtnColor()));
                        binding.editBtnTextEmail.setTextColor(AppUtils.parseColor(appConfig.getEditProfileVerifyBtnTextColor()));
                    }
                }

                binding.edittextName.setText(userObject.getName());
                // "hybrid" signup shows both the phone and email rows; otherwise "phone" shows
                // only phone, and any other value shows only email.
                if (appConfig.getSignupHybridOrLegacy().equals("hybrid")) {
                    binding.rootPhone.setVisibility(View.VISIBLE);
                    binding.rootEmail.setVisibility(View.VISIBLE);
                } else {
                    if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                        binding.rootPhone.setVisibility(View.VISIBLE);
                        binding.rootEmail.setVisibility(View.GONE);
                    } else {
                        binding.rootPhone.setVisibility(View.GONE);
                        binding.rootEmail.setVisibility(View.VISIBLE);
                    }
                }
                // The raw stored phone and email are shown untrimmed, even though the status
                // checks above trim them.
                binding.dataPhone.setText(userObject.getPhone());
                binding.dataEmail.setText(userObject.getEmail());

                // Province names are appended in asset order, so the spinner's positions line up
                // with the order of the provinces list.
                String json = AppUtils.readAsset(activity, "provinces.json");
                provinces = Province.fromJsonArray(json);
                for (Province provinceObject : provinces) {
                    provinceList.add(provinceObject.getName());
                }
                // An empty string is passed as the spinner's preselected value; any saved province
                // is applied afterwards through setHardCodedStringData.
                binding.spinnerProvince.setup(sessionManager, rootConfig, binding.rootLayout, activity, provinceList, appText.getProvince(), "", isDarkTheme);
                // With a saved province, its id is looked up by name and cityList is rebuilt from
                // only the cities whose province id matches. For example, if the saved name
                // matches a province with id 8, only cities with provinceId 8 are kept. An
                // unmatched name falls back to id 1.
                if (!userObject.getProvince().trim().equals("")) {
                    int provId = findProvinceId(userObject.getProvince(), provinces);
                    cityList.clear();
                    cities = City.fromJsonArray(AppUtils.readAsset(activity, "cities.json"));
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getProvinceId() == provId) {
                            cityList.add(cities.get(i).getName());
                        }
                    }
                    binding.spinnerProvince.setHardCodedStringData(userObject.getProvince());
                }
                // With no saved province, cityList is empty at this point, and the spinner is
                // given the please-select-province-first message for that empty case.
                binding.spinnerCity.setup(sessionManager, rootConfig, binding.rootLayout, activity, cityList, appText.getCity(), "", isDarkTheme);
                binding.spinnerCity.setMessageWhenListIsEmpty(appText.getPleaseSelectProvinceFirst());
                if (!userObject.getCity().trim().equals("")) {
                    binding.spinnerCity.setHardCodedStringData(userObject.getCity());
                }

                // Province selections after load are handled by ProvinceSelectionListener, which
                // receives this activity and so has access to its fields, including the province
                // and city lists.
                binding.spinnerProvince.setOnSpinnerItemSelect(new ProvinceSelectionListener(activity));
                binding.edittextAddress.setText(userObject.getAddress());
                binding.edittextPostalCode.setText(userObject.getPostalCode());
                binding.edittextMelliCode.setText(userObject.getMelliCode());
                binding.edittextCreditCard.setText(userObject.getCreditCardNumber());

                // The save listener is attached only after the form is filled, so a save can never
                // run against empty, unloaded fields.
                binding.saveCard.setOnClickListener(new SaveButtonListener(activity));

                // Both change buttons call the same static dialog builder and differ only in the
                // type string.
                binding.editBtnCardEmail.setOnClickListener(v -> {
                    showChangeDialog(activity, "email");
                });

                binding.editBtnCardPhone.setOnClickListener(v -> {
                    showChangeDialog(activity, "phone");
                });
            }

            @Override
            public final void onError(String error) {
                // Any error from OnlineDAO is shown as a toast with "Error: " prepended, and the
                // form is left unfilled.
                AppUtils.showToast(context, "Error: " + error);
            }
        });
    }

    /**
     * T is inferred from the caller's variable, so the unchecked cast succeeds here; a layout view
     * of the wrong class makes the assignment at the call site throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // Resolves the id to its resource name so the exception message points to the missing
            // view in the layout.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) found;
    }

    /**
     * Static, so it takes the activity explicitly and reads its public fields. Any type other than
     * "phone" is treated as email.
     */
    public static void showChangeDialog(EditProfileActivity activity, String type) {
        String phoneEmail;
        int verify;
        // The initial App.DEFAULT_VALUE is always replaced, because every branch below assigns
        // type2.
        int type2 = App.DEFAULT_VALUE;
        if (type.equals("phone")) {
            phoneEmail = activity.userObject.getPhone().trim();
            verify = activity.userObject.getPhoneVerify();
        } else {
            phoneEmail = activity.userObject.getEmail().trim();
            verify = activity.userObject.getEmailVerify();
        }
        // 1: verified, 2: not inserted yet, 3: inserted but not verified
        if (phoneEmail.equals("")) {
            type2 = 2;
        } else {
            if (verify == 1) {
                type2 = 1;
            } else {
                type2 = 3;
            }
        }

        // States 1 and 2 need a new value, so the entry dialog is built here; state 3 only needs
        // the existing value verified.
        if (type2 == 2 || type2 == 1) {
            String dialogType = activity.appConfig.getDialogType();
            int style = AppUtils.getDialogTheme(dialogType, activity.isDarkTheme);
            View dialolgView = activity.layoutInflater.inflate(R.layout.dialog_change_phone_email_request, null, false);
            IconicsImageView close = findRequiredView(dialolgView, R.id.close);
            TextView description = findRequiredView(dialolgView, R.id.description);
            EditText editText = findRequiredView(dialolgView, R.id.edit_text);
            // header_box and loading are looked up only to require their presence; neither result
            // is kept.
            findRequiredView(dialolgView, R.id.header_box);
            TextView headerTv = findRequiredView(dialolgView, R.id.header_tv);
            findRequiredView(dialolgView, R.id.loading);
            LinearLayout root = (LinearLayout) dialolgView;
            CardView submitCard = findRequiredView(dialolgView, R.id.submit_card);
            TextView submitText = findRequiredView(dialolgView, R.id.submit_text);
            TextView title = findRequiredView(dialolgView, R.id.title);
            // root is passed twice, as the binding's root and as its root-layout field. The order
            // is positional and must match the TextFieldBinding constructor.
            TextFieldBinding binding = new TextFieldBinding(root, close, description, editText, headerTv,
                    root, submitCard, submitText, title);
            Dialog dialog;
            // "bottom" gives a bottom sheet that keeps its own sizing; any other dialog type gives
            // a plain Dialog stretched to full width with height wrapping its content.
            if (dialogType.equals("bottom")) {
                dialog = new BottomSheetDialog(activity.activity, style);
            } else {
                dialog = new Dialog(activity.activity, style);
            }
            dialog.setContentView(root);
            // This entry dialog can be cancelled; the OTP dialog below cannot.
            dialog.setCancelable(true);
            // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the dialog first appears.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            if (!dialogType.equals("bottom")) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // A blank close-icon code hides the button, but its icon, tint and dismiss listener
            // are still set on the hidden view.
            if (activity.appConfig.getDialogCloseIconCode().trim().equals("")) {
                close.setVisibility(View.GONE);
            }
            close.setIcon(AppUtils.getIcon(activity.appConfig.getDialogCloseIconCode()));
            close.setColorFilter(AppUtils.parseColor(activity.appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            close.setOnClickListener(new DismissDialogAction(dialog));

            GradientDrawable drawable = new GradientDrawable();
            if (dialogType.equals("bottom")) {
                // A bottom sheet rounds only the top-left and top-right corners; the radii array
                // holds x,y pairs clockwise from top-left. The configured radius is parsed with 10
                // passed as the default and converted from dp.
                float radius = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius()));
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            } else {
                drawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius())));
            }
            drawable.setColor(AppUtils.getThemedColor(activity.appConfig, activity.activity, activity.isDarkTheme, activity.appConfig.getAppEnvironmentBackgroundOfDialogs(), 4));
            root.setBackground(drawable);

            FontUtils.applyFont(activity.appConfig, activity.fontManager, true, headerTv);
            headerTv.setTextColor(AppUtils.getAdaptiveColor(5, activity.context, activity.appConfig.getAppEnvironmentHeaderTextsColor(), activity.isDarkTheme));

            FontUtils.applyFont(activity.appConfig, activity.fontManager, false, description);
            description.setTextColor(AppUtils.getAdaptiveColor(3, activity.context, activity.appConfig.getAppEnvironmentTransparentTextColor(), activity.isDarkTheme));

            FontUtils.applyFont(activity.appConfig, activity.fontManager, true, title);
            title.setTextColor(AppUtils.getAdaptiveColor(5, activity.context, activity.appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme));

            // Picks the header, label, keyboard type and description from state and channel. State
            // 1 uses change texts, state 2 uses add texts, and phone gets a phone keypad while
            // email gets an email-address keyboard.
            if (type2 == 1 && type.equals("phone")) {
                headerTv.setText(activity.appText.getChangePhone());
                title.setText(activity.appText.getNewPhone());
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                description.setText(activity.appText.getNewPhoneDesc());
            } else if (type2 == 1 && type.equals("email")) {
                headerTv.setText(activity.appText.getChangeEmail());
                title.setText(activity.appText.getNewEmail());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                description.setText(activity.appText.getNewEmailDesc());
            } else if (type2 == 2 && type.equals("phone")) {
                headerTv.setText(activity.appText.getAddPhone());
                title.setText(activity.appText.getPhone());
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                description.setText(activity.appText.getNewPhoneDesc());
            } else if (type2 == 2 && type.equals("email")) {
                headerTv.setText(activity.appText.getAddEmail());
                title.setText(activity.appText.getEmail());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                description.setText(activity.appText.getNewEmailDesc());
            }

            // The input outline uses the same stroke width and color as the profile form's
            // outlined fields.
            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setCornerRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));
            drawable1.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(activity.appConfig, activity.context, activity.isDarkTheme, activity.appConfig.getEditProfileFieldsBgColor(), 3));

            FontUtils.applyFont(activity.appConfig, activity.fontManager, false, editText);
            editText.setTextColor(AppUtils.getAdaptiveColor(4, activity.context, activity.appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme));
            editText.setHintTextColor(AppUtils.getAdaptiveColor(2, activity.context, activity.appConfig.getAppEnvironmentTransparentTextColor(), activity.isDarkTheme));
            editText.setBackground(drawable1);

            CardColorBinder.applyCardBackgroundColor(activity.appConfig, submitCard);
            submitCard.setRadius(AppStyleProvider.cornerRadiusPx(activity.appConfig));
            submitText.setText(activity.appText.getSendOtp());
            ButtonTextColorBinder.applyButtonTextColor(activity.appConfig, submitText);
            submitText.setTypeface(activity.fontManager.getTypeface(activity.appConfig.getFontOfAppEnvironment(), false));

            // ProfileSaveAction gets the dialog's binding, the channel, the dialog itself and the
            // state code, which is everything it needs to read the typed value and close the
            // dialog.
            submitCard.setOnClickListener(new ProfileSaveAction(activity, binding, type, dialog, type2));

            AppConfig appConfig = activity.appConfig;
            // The layout direction is applied to the dialog separately, because the activity's
            // decor view setting does not carry over to the dialog's own window.
            if (dialog.getWindow() != null) {
                if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                    DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
                } else {
                    DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
                }
            }
            dialog.show();
            // Returning here stops states 1 and 2 from also opening the OTP dialog below.
            return;
        }
        // Only state 3 reaches this call, with the trimmed stored value as the target to verify.
        activity.showOtpDialog(type2, type, phoneEmail);
    }

    /**
     * Parameter names are swapped compared with showChangeDialog: type is the numeric state code
     * and type2 is the "phone" or "email" channel. Needs nativeStringParser, which onComplete
     * sets.
     */
    public final void showOtpDialog(int type, String type2, String phoneEmail) {
        String dialogType = appConfig.getDialogType();
        int style = AppUtils.getDialogTheme(dialogType, isDarkTheme);
        View dialolgView = layoutInflater.inflate(R.layout.dialog_change_phone_email_opt_verify, null, false);
        IconicsImageView close = findRequiredView(dialolgView, R.id.close);
        TextView description = findRequiredView(dialolgView, R.id.description);
        EditText editText = findRequiredView(dialolgView, R.id.edit_text);
        LinearLayout enterDataRoot = findRequiredView(dialolgView, R.id.enter_data_root);
        // header_box is looked up only to require its presence.
        findRequiredView(dialolgView, R.id.header_box);
        TextView headerTv = findRequiredView(dialolgView, R.id.header_tv);
        AVLoadingIndicatorView loadingIcon = findRequiredView(dialolgView, R.id.loading_icon);
        LinearLayout loadingRoot = findRequiredView(dialolgView, R.id.loading_root);
        TextView loadingText = findRequiredView(dialolgView, R.id.loading_text);
        LinearLayout root = (LinearLayout) dialolgView;
        CardView submitCard = findRequiredView(dialolgView, R.id.submit_card);
        TextView submitText = findRequiredView(dialolgView, R.id.submit_text);
        // root is passed twice again. The order is positional and must match the ListItemBinding
        // constructor.
        ListItemBinding binding = new ListItemBinding(root, close, description, editText,
                enterDataRoot, headerTv, loadingIcon, loadingRoot, loadingText, root, submitCard, submitText);
        Dialog dialog;
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, style);
        } else {
            dialog = new Dialog(activity, style);
        }
        dialog.setContentView(root);
        // Not cancelable, so back or an outside tap cannot dismiss it; the close icon goes through
        // LeaveOtpConfirmAction, which receives this activity and the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            close.setVisibility(View.GONE);
        }
        close.setIcon(AppUtils.getIcon(appConfig.getDialogCloseIconCode()));
        close.setColorFilter(AppUtils.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        close.setOnClickListener(new LeaveOtpConfirmAction(this, dialog));

        GradientDrawable drawable = new GradientDrawable();
        if (dialogType.equals("bottom")) {
            float radius = AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            drawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        drawable.setColor(AppUtils.getThemedColor(appConfig, activity, isDarkTheme, appConfig.getAppEnvironmentBackgroundOfDialogs(), 4));
        root.setBackground(drawable);

        // The loading overlay gets the same color as the dialog body so it blends in while the
        // request runs.
        loadingRoot.setBackgroundColor(AppUtils.getThemedColor(appConfig, activity, isDarkTheme, appConfig.getAppEnvironmentBackgroundOfDialogs(), 4));

        FontUtils.applyFont(appConfig, fontManager, true, headerTv);
        headerTv.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getAppEnvironmentHeaderTextsColor(), isDarkTheme));

        FontUtils.applyFont(appConfig, fontManager, false, description);
        description.setTextColor(AppUtils.getAdaptiveColor(3, context, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));

        FontUtils.applyFont(appConfig, fontManager, false, loadingText);
        loadingText.setTextColor(AppUtils.getAdaptiveColor(5, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));

        // The spinner uses the app-wide loading model, and ViewUtils applies its color.
        loadingIcon.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, loadingIcon);

        description.setText(appText.getEnterOtpInBox());

        int index = App.DEFAULT_VALUE;
        // Only "phone" and "email" set a header; any other channel leaves the header text from the
        // layout.
        if (type2.equals("phone")) {
            headerTv.setText(appText.getVerifyPhone());
        } else if (type2.equals("email")) {
            headerTv.setText(appText.getVerifyEmail());
        }

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        drawable1.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(appConfig, context, isDarkTheme, appConfig.getEditProfileFieldsBgColor(), 3));

        FontUtils.applyFont(appConfig, fontManager, false, editText);
        editText.setTextColor(AppUtils.getAdaptiveColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        editText.setHintTextColor(AppUtils.getAdaptiveColor(2, context, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        editText.setBackground(drawable1);
        CardColorBinder.applyCardBackgroundColor(appConfig, submitCard);
        submitCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        submitText.setText(appText.getSubmitOtp());
        ButtonTextColorBinder.applyButtonTextColor(appConfig, submitText);
        submitText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // The submit action gets the binding, the channel, the state code, the dialog and the
        // target value, so it can check the entered code against the right phone or email.
        submitCard.setOnClickListener(new EditProfileOtpAction(this, binding, type2, type, dialog, phoneEmail));

        // The entry area is made INVISIBLE rather than GONE, so it keeps its space while the
        // loading row shows the sending text followed by the target value on a new line.
        loadingRoot.setVisibility(View.VISIBLE);
        enterDataRoot.setVisibility(View.INVISIBLE);
        loadingText.setText(appText.getSendingOtp() + "\n" + phoneEmail);
        if (type2.equals("phone")) {
            // The request starts before the dialog is shown. The callback chosen by channel
            // receives the binding and the dialog so it can act on them when the encrypted value
            // arrives.
            nativeStringParser.encryptAsync(phoneEmail, new PhoneChangeOtpCallback(this, type, binding, dialog));
        } else {
            nativeStringParser.encryptAsync(phoneEmail, new EmailChangeOtpCallback(this, type, binding, dialog));
        }

        AppConfig appConfig = this.appConfig;
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        // Shown last, after styling, listeners and direction are in place and the request is
        // already running.
        dialog.show();
    }

    /**
     * A linear scan with exact, case-sensitive name matching; the first match wins.
     */
    public static int findProvinceId(String provinceName, List<Province> provinces) {
        for (Province provinceObject : provinces) {
            if (provinceObject.getName().equals(provinceName)) {
                return provinceObject.getId();
            }
        }
        // An empty list or an unmatched name returns 1, so the caller then shows the cities of the
        // province with id 1.
        return 1; // Falls back to 1 when no province matches
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs before the session manager is closed.
        super.onDestroy();
        // sessionManager is the first field onCreate builds; the null check avoids calling close
        // if it was never assigned.
        if (sessionManager != null) {
            sessionManager.close();
        }
    }

    public final void handleBackPress() {
        // A visible save indicator means a save is in progress. The warning dialog finishes the
        // activity only on confirm; cancel and neutral do nothing, and the neutral button label is
        // left empty.
        if (binding.saveLoading.getVisibility() == View.VISIBLE) {
            new DialogHelper(binding.rootLayout, activity, sessionManager, rootConfig).showCustomDialog(true,
                    appText.getWarning(), appText.getDataWontSaveIfLeaveThisPage(), appText.getExit(), appText.getCancel(), "",
                    new DialogHelper.DialogCallback() {
                        @Override
                        public final void onNeutral() {
                        }
                        @Override
                        public final void onConfirm() {
                            finish();
                        }
                        @Override
                        public final void onCancel() {
                        }
                    });
        } else {
            // With no save running, the screen closes right away.
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the superclass handling, every result is forwarded with the theme preferences and
        // this activity to AppUtils.handleActivityResult, whatever its request code.
        AppUtils.handleActivityResult(requestCode, resultCode, themePreferences, activity);
    }
}
